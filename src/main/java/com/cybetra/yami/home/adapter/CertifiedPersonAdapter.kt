/*
 * Binds each certified person row by loading the person's head image as a rounded picture into the
 * avatar view.
 */
package com.cybetra.yami.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.util.ImageLoader
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DisplayUtils
import com.cybetra.yami.ui.home.bean.CertifiedPersonBean

class CertifiedPersonAdapter :
        BaseQuickAdapter<CertifiedPersonBean, BaseViewHolder>(R.layout.item_certified_adapter) {
    override fun convert(holder: BaseViewHolder?, bean: CertifiedPersonBean?) {
        // Rows with a missing holder or bean are left as they are.
        if (holder == null || bean == null) {
            return
        }

        val headerImage = holder.getView<ImageView>(com.cyveno.littlesweet.R.id.iv_avatar)
        if (mContext != null && headerImage != null) {
            // The corner radius is 12 dp converted to pixels for the screen density, and the
            // banner default shape serves as the placeholder. Nothing loads when the context or
            // the avatar view is absent.
            ImageLoader.loadRoundImage(mContext, headerImage, bean.headUrl, R.drawable.shape_banner_default, DisplayUtils.dp2px(mContext, 12))
        }
    }
}
