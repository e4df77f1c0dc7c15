/*
 * Binds family ranking rows from FamilyRankingBean: head image, level icon, name, member count,
 * prestige and signature, plus one action button whose look depends on relation. The owner sets
 * type before binding to pick the weekly or daily prestige label, and sets callBack to receive
 * button taps, which go through a RankingClickListener created on each bind.
 */
package com.cybetra.yami.family.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.util.ImageLoader
import com.quatatec.lib_component_common.util.StringUtils
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.ui.family.bean.FamilyRankingBean

class FamilyRankingAdapter :
        BaseQuickAdapter<FamilyRankingBean, BaseViewHolder>(R.layout.item_family, ArrayList()) {
    /**
     * A value of 1 selects the weekly prestige string and any other value the daily one; changing
     * it only affects rows bound afterwards.
     */
    var type = 0
    var callBack: RankingCallBack? = null

    override fun convert(helper: BaseViewHolder?, item: FamilyRankingBean?) {
        helper?.let { it ->
            item?.let {
                //家族头像
                val ivHead = helper.getView<DynamicImageView>(com.cyveno.littlesweet.R.id.div_family_head)
                //家族名称
                val tvName = helper.getView<TextView>(com.cyveno.littlesweet.R.id.tv_family_name)
                //家族等级
                val ivLevel = helper.getView<ImageView>(com.cyveno.littlesweet.R.id.iv_level)
                //家族人数
                val tvBrief = helper.getView<TextView>(com.cyveno.littlesweet.R.id.tv_family_num)
                //家族威望
                val tvCharm = helper.getView<TextView>(com.cyveno.littlesweet.R.id.tv_family_value)
                //家族签名
                val tvSign = helper.getView<TextView>(com.cyveno.littlesweet.R.id.tv_family_sign)
                //添加按钮
                val btnAdd = helper.getView<TextView>(R.id.tv_family_add)

                ivHead.loadImage(it.familyHeadUrl
                        ?: "", R.drawable.shape_avatar_default)
                ImageLoader.loadImageDefault(ivLevel, it.levelIcon ?: "")
                tvName?.text = it.familyName ?: ""
                // The count_person resource is a format string filled with totalNum; prestige
                // below is compacted by StringUtils.formatCount, with a null prestige shown as 0.
                tvBrief?.text = String.format(
                        mContext.getString(R.string.count_person), it.totalNum
                )
                tvCharm?.text = String.format(
                        mContext.getString(
                                if (type == 1) R.string.week_prestige
                                else R.string.day_prestige
                        ),
                        StringUtils.formatCount(it.prestige?.toDouble() ?: 0.0)
                )
                tvSign?.text = it.familySign ?: ""
                // Visibility, text, color and background are all set on every bind so a recycled
                // row never keeps the previous family's button state.
                btnAdd?.visibility = View.VISIBLE
                // A relation of 1 gives the grey applied style, 2 the enter-chat style, and any
                // other value, including 0, the join style.
                if (it.relation == 1) {
                    btnAdd.setBackgroundResource(R.drawable.bg_color_f7_radius_8)
                    btnAdd.text = mContext?.getString(R.string.applied)
                    btnAdd.setTextColor(ContextCompat.getColor(mContext, R.color.color_bfbfbf))
                } else if (item.relation == 2) {
                    btnAdd.text = mContext?.getString(R.string.enter_chat)
                    btnAdd.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe5ac0))
                    btnAdd.setBackgroundResource(R.drawable.bg_color_ffa0db_8)
                } else {
                    btnAdd.text = mContext?.getString(R.string.text_join)
                    btnAdd.setTextColor(ContextCompat.getColor(mContext, R.color.color_01a1fe))
                    btnAdd.setBackgroundResource(R.drawable.bg_color_01a1fe_8)
                }
                // The listener keeps the holder rather than a position, so the row index is read
                // at tap time and follows later item shifts.
                btnAdd.setOnClickListener(RankingClickListener(this, helper, item))
            }
        }
    }

    interface RankingCallBack {
        fun onApplyClick(position: Int, familyId: String?, relation: Int)
    }
}
