/*
 * A FrameLayout holding one ShapeableImageView that fills it. The layout sets up that child from
 * XML attributes: border stroke and padding, corner shape, scale type and source drawable. Every
 * constructor runs initView, which reads the attributes, adds the child and applies them once.
 * Later setters change the child directly. Image loading goes through ImageLoader with a target
 * width that defaults to three times the measured width.
 */
package com.quatatec.lib_component_common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView.ScaleType
import androidx.annotation.ColorInt
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.quatatec.lib_component_common.R
import com.quatatec.lib_component_common.util.ImageLoader

/** 可动态设置属性的View
 */
class DynamicImageView : FrameLayout {
    /**
     * Indexed by the imageType attribute value, so an imageType of 6 selects CENTER_CROP and 0
     * selects MATRIX.
     */
    private val scaleTypes = arrayOf(
        ScaleType.MATRIX,
        ScaleType.FIT_XY,
        ScaleType.FIT_START,
        ScaleType.FIT_CENTER,
        ScaleType.FIT_END,
        ScaleType.CENTER,
        ScaleType.CENTER_CROP,
        ScaleType.CENTER_INSIDE
    )

    /**
     * Created in initView, so it is non-null once any constructor has run.
     */
    var staticImageView: ShapeableImageView? = null;

    // 边框宽度
    private var borderWidth = DEFAULT_BORDER_WIDTH

    // 边框颜色
    private var borderColor = DEFAULT_BORDER_COLOR

    // 圆角半径
    private var cornerRadius = DEFAULT_CORNER_RADIUS

    // 左上圆角弧度
    private var cornerRadiusTopLeft = DEFAULT_CORNER_RADIUS

    // 右上圆角弧度
    private var cornerRadiusTopRight = DEFAULT_CORNER_RADIUS

    constructor(context: Context) : super(context) {
        initView(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initView(attrs, defStyle)
    }

    /**
     * Reads every attribute before recycling the TypedArray. The drawable and scale type are kept
     * in locals because the array can't be read after recycle.
     */
    private fun initView(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.DynamicImageView, defStyle, 0
        )
        this.borderWidth = typedArray.getDimensionPixelSize(
            R.styleable.DynamicImageView_border_width, DEFAULT_BORDER_WIDTH
        )
        this.borderColor = typedArray.getColor(
            R.styleable.DynamicImageView_border_color, DEFAULT_BORDER_COLOR
        )

        cornerRadius = typedArray.getDimensionPixelSize(
            R.styleable.DynamicImageView_corner_radius,
            DEFAULT_CORNER_RADIUS
        )

        // 分别获取左上、右上的圆角半径
        cornerRadiusTopLeft = typedArray.getDimensionPixelSize(
            R.styleable.DynamicImageView_corner_radius_top_left,
            DEFAULT_CORNER_RADIUS
        )

        cornerRadiusTopRight = typedArray.getDimensionPixelSize(
            R.styleable.DynamicImageView_corner_radius_top_right,
            DEFAULT_CORNER_RADIUS
        )

        val scaleType = typedArray.getInt(R.styleable.DynamicImageView_imageType, -1)
        val drawable = typedArray.getDrawable(R.styleable.DynamicImageView_src)
        typedArray.recycle()

        staticImageView = ShapeableImageView(context)
        // The -1 arguments are MATCH_PARENT for width and height, so the image fills this layout.
        addView(staticImageView, -1, -1)

        staticImageView?.let { imageView ->
            if (borderWidth > 0) {
                imageView.strokeWidth = borderWidth.toFloat()
                if (borderColor != 0) {
                    imageView.strokeColor = getColorSelector(borderColor)
                }
                // Insets the image by the full stroke width on every side, so a 4 px border gives
                // 4 px of padding each way.
                imageView.setPadding(
                    borderWidth, borderWidth, borderWidth, borderWidth
                )
            }
            // Corner order is as follows. A positive corner_radius rounds all four corners.
            // Otherwise, positive top-left or top-right values round only those two corners.
            // Otherwise, a corner_radius of 0, which is also the default, gives every corner a
            // relative size of 0.5. So a view with no corner attributes is still rounded, and only
            // a negative radius with no top values skips shaping.
            if (cornerRadius > 0) {
                imageView.setShapeAppearanceModel(
                    ShapeAppearanceModel().toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, cornerRadius.toFloat()).build()
                )
            } else if (cornerRadiusTopLeft > 0 || cornerRadiusTopRight > 0) {
                imageView.setShapeAppearanceModel(
                    ShapeAppearanceModel().toBuilder()
                        .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadiusTopLeft.toFloat())
                        .setTopRightCorner(CornerFamily.ROUNDED, cornerRadiusTopRight.toFloat())
                        .build()
                )
            } else if (cornerRadius == 0) {
                imageView.setShapeAppearanceModel(
                    ShapeAppearanceModel().toBuilder().setAllCornerSizes(
                        RelativeCornerSize(0.5f)
                    ).setAllCorners(RoundedCornerTreatment()).build()
                )
            }
        }
        // -1 means no imageType was given, so the image view keeps its default scale type.
        if (scaleType >= 0) {
            staticImageView?.scaleType = scaleTypes[scaleType]
        }
        if (drawable != null) {
            staticImageView?.setImageDrawable(drawable)
        }
        // Renders this layout in a software layer rather than with hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

    }

    /**
     * Maps the enabled state and the empty catch-all state to the same color, so the stroke looks
     * the same whether the view is enabled or not.
     */
    private fun getColorSelector(color: Int): ColorStateList {
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(
                    android.R.attr.state_enabled
                ), intArrayOf()
            ), intArrayOf(
                color, color
            )
        )
        return colorStateList
    }

    /**
     * Changes only the child's stroke, while the borderColor field keeps its attribute value. Any
     * exception is swallowed.
     */
    fun setBorderColor(@ColorInt color: Int) {
        try {
            staticImageView?.strokeColor = getColorSelector(color)
            requestLayout()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Unlike initView, the padding here is half the width, truncated to an int. A width of 6.5f
     * becomes 6 and pads 3 px per side, while the stroke stays 6.5.
     */
    fun setBorderWidth(width: Float) {
        borderWidth = width.toInt()

        try {
            staticImageView?.setPadding(borderWidth / 2, borderWidth / 2, borderWidth / 2, borderWidth / 2)
            staticImageView?.strokeWidth = width
            requestLayout()
        } catch (ignore: Exception) {
        }
    }

    fun setImageDrawable(drawable: Drawable?) {
        try {
            staticImageView?.setImageDrawable(drawable)
        } catch (ignore: Exception) {

        }
    }

    fun setImageResource(ResId: Int) {
        staticImageView?.setImageResource(ResId)
    }

    /**
     * 通过Url加载图片
     */
    fun loadImage(imageUrl: String?) {
        loadImage(imageUrl, 0)
    }

    fun loadImage(imageUrl: String?, placeHolder: Int) {
        loadImage(imageUrl, placeHolder, 0)
    }

    fun loadImage(imageUrl: String?, placeHolder: Int, errorHolder: Int) {
        loadImage(imageUrl, placeHolder, errorHolder, 0)
    }

    /**
     * A non-positive realOverWidth falls back to three times measuredWidth. A measured width of
     * 200 gives 600, and before the first measure pass it gives 0.
     */
    fun loadImage(imageUrl: String?, placeHolder: Int, errorHolder: Int, realOverWidth: Int) {
        // 未指定宽度时使用 measuredWidth * 3
        val targetWidth = if (realOverWidth <= 0) {
            measuredWidth * 3
        } else {
            realOverWidth
        }

        ImageLoader.loadImageSized(
            staticImageView, imageUrl, placeHolder, errorHolder, targetWidth
        )
    }

    /**
     * Uses the same width rule as above. placeHolder is passed as both the placeholder and the
     * error image, and isBlackWhite is handed to ImageLoader's transform call.
     */
    fun loadImage(imageUrl: String?, placeHolder: Int, realOverWidth: Int, isBlackWhite: Boolean) {
        // 未指定宽度时使用 measuredWidth * 3
        val targetWidth = if (realOverWidth <= 0) {
            measuredWidth * 3
        } else {
            realOverWidth
        }

        ImageLoader.loadImageWithTransform(
            staticImageView, imageUrl, placeHolder, placeHolder, targetWidth, isBlackWhite
        )
    }

    /** loadImage under the other names callers use. */
    fun load(imageUrl: String?, placeHolder: Int, errorHolder: Int) {
        loadImage(imageUrl, placeHolder, errorHolder)
    }

    fun load(imageUrl: String?, placeHolder: Int, errorHolder: Int, realOverWidth: Int) {
        loadImage(imageUrl, placeHolder, errorHolder, realOverWidth)
    }

    fun a(imageUrl: String?, placeHolder: Int) {
        loadImage(imageUrl, placeHolder)
    }

    fun a(imageUrl: String?, placeHolder: Int, errorHolder: Int, realOverWidth: Int) {
        loadImage(imageUrl, placeHolder, errorHolder, realOverWidth)
    }

    /**
     * Used when an attribute is absent: no border, a corner radius of 0, which leads to the
     * relative rounding branch, and a black border color.
     */
    companion object {
        // 默认边框宽度
        private const val DEFAULT_BORDER_WIDTH = 0

        // 默认圆角半径
        private const val DEFAULT_CORNER_RADIUS = 0

        // 默认边框颜色
        private const val DEFAULT_BORDER_COLOR = Color.BLACK
    }
}
