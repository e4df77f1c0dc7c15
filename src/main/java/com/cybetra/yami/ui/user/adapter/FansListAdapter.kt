/*
 * Binds a fans list row from an IntimacyBean. The row shows a name, an avatar, two verification
 * badges, a follow button, a signature line and a row of attribute labels built during the bind.
 * Clicks on the follow button go to the adapter's item child click listener; this class does not
 * handle them.
 */
package com.cybetra.yami.ui.user.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.util.StringUtils
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.ui.user.bean.IntimacyBean

class FansListAdapter: BaseQuickAdapter<IntimacyBean, BaseViewHolder>(R.layout.fragment_fans_list_item) {
    override fun convert(helper: BaseViewHolder?, item: IntimacyBean?) {
        // The nickname loses its line breaks and is then cut to width 8 before display.
        helper?.setText(R.id.tv_name, StringUtils.truncateByWidth(StringUtils.removeLineBreaks(item?.nickName), 8))
        helper?.getView<DynamicImageView>(R.id.iv_head)
            ?.loadImage(
                item?.headUrl, R.drawable.shape_avatar_default,
                R.drawable.shape_avatar_default,
                DensityUtils.dp2px(71),
            )

        // In this adapter library setGone's flag means visible. So the real-people badge shows
        // only when isLivingAuth is exactly "2"; TextUtils.equals treats null as unequal, which
        // hides it.
        if (TextUtils.equals(item?.isLivingAuth, "2")) {
            helper?.setGone(R.id.iv_real_people, true)
        } else {
            helper?.setGone(R.id.iv_real_people, false)
        }
        if (TextUtils.equals(item?.identityStatus, "1")) {
            helper?.setGone(R.id.iv_real_name, true)
        } else {
            helper?.setGone(R.id.iv_real_name, false)
        }
        // The follow button shows only while isAttention is not "1" (null included), so users
        // already followed get no button.
        if (TextUtils.equals(item?.isAttention,"1")) {
            helper?.setGone(R.id.iv_opera, false)
        } else {
            helper?.setGone(R.id.iv_opera, true)
        }
        helper?.addOnClickListener(R.id.iv_opera)
        // A null or empty signature falls back to the hint string.
        helper?.setText(R.id.tv_sign, if (TextUtils.isEmpty(item?.signName)) mContext.getString(
            R.string.masg_user_card_hint) else item?.signName)


        val linearLayout = helper?.getView<ViewGroup>(R.id.ll_attribute)
        // Clearing first keeps labels from a recycled row from piling up. A null item, or a null
        // or empty list, leaves the row empty.
        linearLayout?.removeAllViews()
        item?.let {
            val customerExtInfoList = item?.customerExtInfoList
            if (customerExtInfoList != null && customerExtInfoList.isNotEmpty()) {
                for (customerExtInfo in customerExtInfoList) {
                    // Each entry becomes its own single-line label, ellipsized at the end, with
                    // 4dp of right spacing and 10sp text.
                    val appCompatTextView = AppCompatTextView(mContext)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.rightMargin = DensityUtils.dp2px(4)
                    appCompatTextView.layoutParams = layoutParams
                    appCompatTextView.setBackgroundResource(R.drawable.bg_home_near_user_attribute_label)
                    appCompatTextView.isSingleLine = true
                    appCompatTextView.ellipsize = TextUtils.TruncateAt.END
                    appCompatTextView.setPadding(
                        DensityUtils.dp2px(4),
                        DensityUtils.dp2px(1),
                        DensityUtils.dp2px(4),
                        DensityUtils.dp2px(1)
                    )
                    appCompatTextView.setTextColor(mContext.resources.getColor(R.color.color_767676))
                    appCompatTextView.textSize = 10f
                    appCompatTextView.text = customerExtInfo
                    linearLayout?.addView(appCompatTextView)
                }
            }
        }

    }
}
