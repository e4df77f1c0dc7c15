/*
 * Glide target that takes a downloaded Bitmap, scales it with BitmapUtils.scaleBitmap and the
 * given size, then hands it to ImageLoader.applyRoundedBitmap for display.
 */
package com.cybetra.yami.gift.svga

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cybetra.yami.ui.user.utils.BitmapUtils

class RoundedBitmapTarget internal constructor(
    private val size: Int,
    private val context: Context,
    private val imageView: ImageView?,
    private val cornerRadius: Float
) : SimpleTarget<Bitmap>() {

    /**
     * Runs only after a successful load; failures get no handling here, so the view stays as it
     * was.
     */
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val bitmap = BitmapUtils.scaleBitmap(resource, size)
        ImageLoader.applyRoundedBitmap(context, imageView, bitmap, cornerRadius)
    }
}
