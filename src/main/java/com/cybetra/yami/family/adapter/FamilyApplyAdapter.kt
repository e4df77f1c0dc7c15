/*
 * Binds family join-request rows: each ApplyInfoBean fills the avatar, a width-truncated nickname,
 * the gender and age badge, the requested family's name and the formatted creation time. The
 * request status then decides whether the accept and refuse buttons or a single status label are
 * shown. Taps on the accept, refuse and avatar views are not handled here but passed to the
 * adapter's item-child click listener.
 */
package com.cybetra.yami.family.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.util.StringUtils
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.TimeFormatUtils
import com.cybetra.yami.common.widget.others.GenderView
import com.cybetra.yami.ui.family.bean.ApplyInfoBean

class FamilyApplyAdapter : BaseQuickAdapter<ApplyInfoBean, BaseViewHolder>(R.layout.item_family_verification) {

    override fun convert(helper: BaseViewHolder?, item: ApplyInfoBean?) {

        //用户头像
        helper?.getView<DynamicImageView>(R.id.iv_family_head)?.loadImage(item?.headUrl, R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, 100)
        //用户昵称
        helper?.setText(com.cyveno.littlesweet.R.id.tv_family_name, StringUtils.truncateByWidth(item?.nickName ?: "", 7))
        //用户性别和年龄
        helper?.getView<GenderView>(R.id.gender_view)?.setGenderView(item?.customerSex, item?.customerAge)
        //申请内容
        helper?.setText(R.id.tv_family_content,  "申请加入" + (item?.familyName))
        //时间
        helper?.setText(com.cyveno.littlesweet.R.id.tv_time, TimeFormatUtils.formatTime(item?.createTime ?: 0L))
        //是否可以操作 status 1 待审批 2 已同意 3 已拒绝 4 已失效
        helper?.setGone(R.id.tv_apply_argee, false)
        // All three status views are hidden first because rows are recycled; setGone(id, true)
        // makes a view visible, so a null item or a status outside 1 to 4 leaves none of them
        // shown.
        helper?.setGone(R.id.tv_refused, false)
        helper?.setGone(R.id.tv_apply_status, false)

        if (item?.status == 1) {
            helper?.setGone(R.id.tv_apply_argee, true)
            helper?.setGone(R.id.tv_refused, true)
        } else if (item?.status == 2) {
            helper?.setGone(R.id.tv_apply_status, true)
            helper?.setText(R.id.tv_apply_status, "已同意")
        } else if (item?.status == 3){
            helper?.setGone(R.id.tv_apply_status, true)
            helper?.setText(R.id.tv_apply_status, "已拒绝")
        } else if (item?.status == 4){
            helper?.setGone(R.id.tv_apply_status, true)
            helper?.setText(R.id.tv_apply_status, "已失效")
        }


        // These child views report taps through BaseQuickAdapter's item-child click listener,
        // which the owning screen registers.
        helper?.addOnClickListener(R.id.tv_apply_argee)
        helper?.addOnClickListener(R.id.tv_refused)
        helper?.addOnClickListener(R.id.iv_family_head)
    }
}
