/*
 * Loads images with Glide into an ImageView with rounded corners and a default avatar placeholder.
 * A URL can be shown directly with loadRoundedUrl, or fetched first as a Bitmap by loadBitmapUrl,
 * whose RoundedBitmapTarget scales the result and passes it back into applyRoundedBitmap for
 * display. Each method returns quietly on missing input.
 */
package com.cybetra.yami.gift.svga

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.common.utils.LogUtils

object ImageLoader {

    /**
     * 先将网络图片加载为 Bitmap，经 BitmapUtils 处理后再以圆角显示。
     */
    fun loadBitmapUrl(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        size: Int,
        cornerRadius: Float
    ) {
        // A null imageView is not rejected here; the download still runs and applyRoundedBitmap
        // drops the result once it arrives.
        if (context == null || url == null || url.isEmpty()) {
            return
        }
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(RoundedBitmapTarget(size, context, imageView, cornerRadius))
    }

    /**
     * 对 Bitmap 进行圆角裁剪并显示。
     */
    internal fun applyRoundedBitmap(
        context: Context?,
        imageView: ImageView?,
        bitmap: Bitmap?,
        cornerRadius: Float?
    ) {
        // A radius below 1 also stops the call, so 0 or 0.5 leaves the view unchanged instead of
        // showing square corners.
        if (context == null || imageView == null || bitmap == null || cornerRadius == null || cornerRadius < 1) {
            return
        }
        try {
            // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image;
            // the radius goes through DensityUtils.dp2px to give the integer RoundedCorners takes.
            val requestOptions = RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.shape_avatar_default)
                .transforms(CenterCrop(), RoundedCorners(DensityUtils.dp2px(context, cornerRadius)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(context)
                .load(bitmap)
                .apply(requestOptions)
                .into(imageView)
        } catch (e: Exception) {
            // Only the message is logged, and the view keeps what it showed before.
            LogUtils.logError(e.message)
        }
    }

    /**
     * 下载网络图片并设置为圆角显示。
     */
    fun loadRoundedUrl(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        cornerRadius: Float?
    ) {
        // Same guards as applyRoundedBitmap plus an empty URL check; the request options are built
        // the same way.
        if (context == null || imageView == null || url == null || url.length == 0 || cornerRadius == null || cornerRadius < 1) {
            return
        }
        try {
            val requestOptions = RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.shape_avatar_default)
                .transforms(CenterCrop(), RoundedCorners(DensityUtils.dp2px(context, cornerRadius)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView)
        } catch (e: Exception) {
            LogUtils.logError(e.message)
        }
    }
}
