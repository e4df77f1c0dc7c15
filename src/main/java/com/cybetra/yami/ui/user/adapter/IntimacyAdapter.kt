/*
 * Binds an intimacy list row with the shared name, avatar, badge, signature and label layout. It
 * also adds a level tag on iv_opera: the text is "Lv." followed by the level, and the background
 * is one of three images chosen by level range. The level arrives as a string and is parsed to an
 * integer only when it is not empty.
 */
package com.cybetra.yami.ui.user.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.util.StringUtils
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.common.utils.TextViewUtils
import com.cybetra.yami.ui.user.bean.IntimacyBean

class IntimacyAdapter: BaseQuickAdapter<IntimacyBean, BaseViewHolder>(R.layout.fragment_intimacy_item) {
    override fun convert(helper: BaseViewHolder?, item: IntimacyBean?) {
        helper?.setText(R.id.tv_name, StringUtils.truncateByWidth(StringUtils.removeLineBreaks(item?.nickName), 8))
        helper?.getView<DynamicImageView>(R.id.iv_head)
            ?.loadImage(
                item?.headUrl, R.drawable.shape_avatar_default,
                R.drawable.shape_avatar_default,
                DensityUtils.dp2px(71),
            )

        // Badge visibility follows the library's setGone, where true means visible; a null status
        // value compares unequal and hides the badge.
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
        // String.format inserts intimacyLevel as it is, so level "7" reads "Lv.7"; applyStyle then
        // styles the same view.
        helper?.setText(R.id.iv_opera, String.format("Lv.%s", item?.intimacyLevel))
        TextViewUtils.applyStyle(helper?.getView<TextView>(R.id.iv_opera))
        var intimacyLevel = item?.intimacyLevel
        // A null or empty level skips parsing and leaves the background untouched. A non-empty
        // level must be a decimal integer for Integer.parseInt.
        if (!TextUtils.isEmpty(intimacyLevel)) {
            intimacyLevel?.let {
                val i = Integer.parseInt(it)
                // The ranges are inclusive: 5 maps to bag_one, 6 and 10 to bag_two, and 11 and 15
                // to bag_three. Values below 0 or above 15 set no background here.
                when(i) {
                    in 0..5-> {
                        helper?.setBackgroundRes(R.id.iv_opera, R.drawable.icon_intimacy_bag_one)
                    }
                    in 6..10-> {
                        helper?.setBackgroundRes(R.id.iv_opera, R.drawable.icon_intimacy_bag_two)
                    }
                    in 11..15-> {
                        helper?.setBackgroundRes(R.id.iv_opera, R.drawable.icon_intimacy_bag_three)
                    }
                    else -> {}
                }
            }
        }
        // Missing signature text is replaced by the hint string.
        helper?.setText(R.id.tv_sign, if (TextUtils.isEmpty(item?.signName)) mContext.getString(R.string.masg_user_card_hint) else item?.signName)


        val linearLayout = helper?.getView<ViewGroup>(R.id.ll_attribute)
        // Removing the previous labels is needed because holders are reused across items.
        linearLayout?.removeAllViews()
        item?.let {
            val customerExtInfoList = item?.customerExtInfoList
            if (customerExtInfoList != null && customerExtInfoList.isNotEmpty()) {
                // Each entry gets one single-line, ellipsized label: 10sp text, 4dp side padding,
                // 1dp vertical padding and a 4dp gap before the next label.
                for (customerExtInfo in customerExtInfoList) {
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
