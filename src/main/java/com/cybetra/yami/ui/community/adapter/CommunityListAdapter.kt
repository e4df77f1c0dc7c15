/*
 * Binds community post beans into rows of a list adapter. Child-view click listeners are
 * registered once, when each holder is created. convert then fills every field on each bind,
 * because rows are recycled. The page key set through setCurrrentPage is passed to the image grid
 * adapter and decides which exposure event is logged for each bound item.
 */
package com.cybetra.yami.ui.community.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.util.ObjectsCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.quatatec.lib_component_common.util.DistanceFormatter
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.common.widget.others.AvatarFrameView
import com.cybetra.yami.ui.community.bean.CommunifyItemBean
import com.cybetra.yami.ui.community.nine.NineGridImageView
import com.cybetra.yami.common.widget.nine.bean.ImageViewInfo
import com.cybetra.yami.ui.community.utils.CommunityItemRecorder
import com.cybetra.yami.ui.community.view.DynamicLikeView
import com.cybetra.yami.ui.community.view.ExpandableTextView

import java.util.ArrayList

import org.json.JSONObject

class CommunityListAdapter(var contextTarget: Context?) : BaseQuickAdapter<CommunifyItemBean, BaseViewHolder>(R.layout.item_community_layout, ArrayList()) {

    /**
     * Page key used for statistics and the image adapter. While it is null or matches neither key
     * in convert, no exposure event is sent.
     */
    private var currrentPage: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder=super.onCreateViewHolder(parent, viewType)
        // These are registered here rather than in convert, so each reused holder gets the child
        // clicks only once.
        baseViewHolder.addOnClickListener(com.cyveno.littlesweet.R.id.iv_opera)
        baseViewHolder.addOnClickListener(com.cyveno.littlesweet.R.id.tv_zan_number)
        baseViewHolder.addOnClickListener(com.cyveno.littlesweet.R.id.tv_name)
        baseViewHolder.addOnClickListener(com.cyveno.littlesweet.R.id.iv_real_people)
        baseViewHolder.addOnClickListener(com.cyveno.littlesweet.R.id.iv_real_name)
        baseViewHolder.addOnClickListener(R.id.tv_attribute)
        return baseViewHolder
    }
    fun getCurrrentPage(): String? {
        return currrentPage
    }

    fun setCurrrentPage(currrentPage: String?) {
        this.currrentPage = currrentPage
    }

    override fun convert(holder: BaseViewHolder?, item: CommunifyItemBean?) {
        holder?.getView<AvatarFrameView>(com.cyveno.littlesweet.R.id.avatar_frame_view)?.setData(item?.headUrl, item?.headFrameUrl)
        // The nickname is passed through DistanceFormatter.ellipsize with a length argument of 7.
        holder?.setText(com.cyveno.littlesweet.R.id.tv_name, DistanceFormatter.ellipsize(item?.nickName, 7))
        // setGone shows the view when the flag is true, so this badge appears only when
        // isLivingAuth is 2.
        holder?.setGone(com.cyveno.littlesweet.R.id.iv_real_people, item?.isLivingAuth == 2)
        holder?.setGone(com.cyveno.littlesweet.R.id.iv_real_name, item?.identityStatus == 1)
        // Elvis binds tighter than !=, so a null selected counts as 0 and hides the badge. Any
        // non-zero value shows it.
        holder?.setGone(com.cyveno.littlesweet.R.id.tv_good_dynamic,item?.selected?:0 !=0)
        holder?.setGone(com.cyveno.littlesweet.R.id.view_point,item?.selected?:0 !=0)

        // Sex 1 gives 男, and any other value, including null, gives 女. A null age prints 0. For
        // example, sex 1 with age 25 gives "男 | 25岁".
        val sb=StringBuilder()
                .append(if (item?.sex==1 ) "男" else "女").append(" | ")
                .append(item?.age?:0).append("岁")
        holder?.setText(R.id.tv_attribute,sb.toString())

        // the chat-up button is only shown on other users' posts
        holder?.setGone(com.cyveno.littlesweet.R.id.iv_opera, !ObjectsCompat.equals(item?.customerId, UserUtils.getCustomerId()))
        holder?.getView<SVGAImageView>(com.cyveno.littlesweet.R.id.svg_view)?.e()

        // Stores the animation view as a tag on the chat button, so a handler that receives only
        // the clicked view can still reach it.
        holder?.getView<View>(com.cyveno.littlesweet.R.id.iv_opera)?.setTag(R.id.tag_1, holder.getView<View>(com.cyveno.littlesweet.R.id.svg_view))

        // A chatUpStatus of exactly 1 selects the chat icon. Null or any other value selects the
        // chat-up icon.
        holder?.setImageResource(com.cyveno.littlesweet.R.id.iv_opera, if (ObjectsCompat.equals(item?.chatUpStatus,1)) R.drawable.icon_home_near_chat else R.drawable.icon_home_near_chat_up)
        holder?.getView<ExpandableTextView>(com.cyveno.littlesweet.R.id.tv_content)?.apply {
            // Null or empty content hides the text view entirely.
            if (TextUtils.isEmpty(item?.content)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                maxLines = 3
                setHasAnimation(false)
                setCloseInNewLine(false)
                // Falls back to black when the row has no context.
                setOpenSuffixColor(holder.itemView?.context?.resources?.getColor(R.color.color_FE635B)?:Color.BLACK)
                setCloseSuffixColor(holder.itemView?.context?.resources?.getColor(R.color.color_FE635B)?:Color.BLACK)
                setContentText(item?.content)
            }
        }
        holder?.getView<NineGridImageView<ImageViewInfo>>(R.id.waterFallImageView)?.apply {
            // Each bind makes a new grid adapter that carries the current page key and item.
            setAdapter(GlideImageAdapter(currrentPage, item))
            val imageInfo = java.util.ArrayList<ImageViewInfo>()
            // A null url list leaves the grid with an empty data set.
            item?.url?.forEach {
                imageInfo.add(ImageViewInfo().apply {
                    url = it
                })
            }
            setImagesData(imageInfo)
        }
        // A null view count is shown as 0.
        val pv: Long = item?.viewNum ?: 0L
        holder?.setText(R.id.tv_look_number, "浏览${DistanceFormatter.formatCount(pv)}次")
        holder?.getView<DynamicLikeView>(com.cyveno.littlesweet.R.id.tv_zan_number)?.apply {
            setupLikeInfo(item?.goodStatus == 1,item?.goodNum?:0,false)
        }
        // The listener is replaced on every bind, so a recycled row opens the item it currently
        // shows.
        holder?.itemView?.setOnClickListener {
            HomeActivityHelper.startDynamicDetailActivity(item)
        }

        // This runs on every bind, so scrolling a row back into view records the same item again.
        CommunityItemRecorder.record(item)

        //数据埋点
        if ("dynamic_list".equals(currrentPage)){//动态关注
            StatisticsUtils.onEvent(
                    "dynamic_list_single dynamic_show",
                    "动态关注列表单个动态曝光数",
                    "home_page", currrentPage, JSONObject().apply {
                // A null customer id is sent as an empty string.
                put("custorm_id",item?.customerId?:"")
            })
        }else if ("dynamic_watch_list".equals(currrentPage)){//动态关注
            // Only the event id differs from the branch above. The description text and payload
            // are the same.
            StatisticsUtils.onEvent(
                    "dynamic_watch_list_single dynamic_show",
                    "动态关注列表单个动态曝光数",
                    "home_page", currrentPage, JSONObject().apply {
                put("custorm_id",item?.customerId?:"")
            })
        }
    }
}
