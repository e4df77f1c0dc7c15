/*
 * Binds each family member into one receiver row: the avatar loads from headUrl, the nickname
 * shows as blank text when null, and a leader badge shows only for identity 99. The avatar and
 * name view ids are looked up through com.cyveno.littlesweet.R, while the badge id comes from the
 * app's own R class.
 */
package com.cybetra.yami.ui.msg.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean

class ReceiverMemberAdapter :
    BaseQuickAdapter<FamilyMembersListBean, BaseViewHolder>(R.layout.item_receiver_member) {

    /**
     * Nothing is bound when either the holder or the item is null, so that row keeps whatever its
     * views already showed.
     */
    override fun convert(helper: BaseViewHolder?, item: FamilyMembersListBean?) {
        helper?.let { helper ->
            item?.let { bean ->
                val ivHead = helper.getView<DynamicImageView>(com.cyveno.littlesweet.R.id.iv_head)
                val tvName = helper.getView<TextView>(com.cyveno.littlesweet.R.id.tv_name)
                val ivFamilyLeader = helper.getView<ImageView>(R.id.iv_family_leader)
                ivHead.loadImage(bean.headUrl)
                tvName?.text = bean.nickName ?: ""
                // identity 99 marks the family leader
                if (bean.identity == 99) {
                    ivFamilyLeader.visibility = View.VISIBLE
                } else {
                    // The badge is hidden explicitly because rows are recycled, and a view last
                    // used for a leader would otherwise keep showing it.
                    ivFamilyLeader.visibility = View.GONE
                }
            }
        }
    }
}
