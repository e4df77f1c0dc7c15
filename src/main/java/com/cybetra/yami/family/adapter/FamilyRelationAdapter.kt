/*
 * Binds intimacy-list rows showing the avatar, charm level icon, nickname and a gender and age
 * badge, and routes whole-row taps to callBack through RelationClickListener. setRelationType
 * stores a type and family id on the adapter.
 */
package com.cybetra.yami.family.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.util.ImageLoader
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.widget.others.GenderView
import com.cybetra.yami.ui.user.bean.IntimacyBean

class FamilyRelationAdapter :
        BaseQuickAdapter<IntimacyBean, BaseViewHolder>(R.layout.item_family_relation, ArrayList()) {
    var callBack: FamilyCallBack? = null
    private var type = 0
    private var familyId: String? = ""

    override fun convert(helper: BaseViewHolder?, item: IntimacyBean?) {
        helper?.let { it ->
            item?.let {
                val ivAvatar = helper.getView<DynamicImageView>(R.id.div_avatar)
                val tvName = helper.getView<TextView>(com.cyveno.littlesweet.R.id.tv_name)
                val genderView = helper.getView<GenderView>(R.id.gender_view)
                val ivCharm = helper.getView<ImageView>(com.cyveno.littlesweet.R.id.iv_charm_level)

                ivAvatar.loadImage(item.headUrl, R.drawable.shape_avatar_default)
                ImageLoader.loadImageDefault(ivCharm, item.charmIcon ?: "")
                tvName?.text = item.nickName
                // Age comes from the first customerExtInfoList entry with 岁 stripped, so "23岁"
                // becomes "23"; an empty list passes "0".
                if (item.customerExtInfoList.isNotEmpty()) {
                    genderView.setGenderView(item.customerSex, item.customerExtInfoList[0].replace("岁", ""))
                } else {
                    genderView.setGenderView(item.customerSex, "0")
                }

                // The row itself is the click target, so a tap anywhere on it reaches
                // onItemChatClick.
                helper.itemView.setOnClickListener(RelationClickListener(this, item))
            }

        }
    }

    fun setRelationType(mType: Int, mFamilyId: String?) {
        familyId = mFamilyId
        type = mType
    }

    /**
     * Receives the tapped item's index in the adapter data, or -1 if it is no longer there,
     * together with the item.
     */
    interface FamilyCallBack {
        fun onItemChatClick(position: Int, item: IntimacyBean)
    }
}
