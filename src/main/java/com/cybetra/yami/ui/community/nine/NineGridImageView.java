/*
 * Lays out a list of items as a grid of image views, capped at maxSize items. setImagesData caps
 * the count, works out rows and columns, and grows or shrinks the children from a pool of views
 * made by the adapter. onMeasure then derives the cell size and height from those counts, and
 * onLayout places each child and asks the adapter to show its item. The adapter must be set before
 * setImagesData, because new views can only come from it.
 */
package com.cybetra.yami.ui.community.nine;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybetra.yami.R;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {

    /**
     * STYLE_A and STYLE_C are both 0 and select the fixed three-column layout; only STYLE_B uses
     * computeGridSpan.
     */
    public static final int STYLE_A = 0, STYLE_B = 1, STYLE_C = 0;
    private int rows;
    private int columns;
    private int gap;
    /**
     * -1 means unset; onMeasure and layoutSingleImage check for that value.
     */
    private float singleImageRatio;
    private int showStyle;
    private int maxSize;
    /**
     * Side of one square cell in pixels, computed in onMeasure and used by every layout method.
     */
    private int itemSize;
    private int screenWidth;
    private int displayMode;
    /**
     * Pooled views indexed by position; they stay here after being removed as children, so they
     * can be re-added later.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    List<T> imagesData;
    NineGridImageViewAdapter<T> adapter;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = com.wildma.idcardcamera.b.d_2.b(context);
        // Attributes are read by styleable index, with defaults of gap 0, ratio -1, style STYLE_C
        // and at most 9 images.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridImageView);
        gap = (int) ta.getDimension(0, 0);
        singleImageRatio = ta.getFloat(3, -1);
        showStyle = ta.getInt(2, STYLE_C);
        maxSize = ta.getInt(1, 9);
        ta.recycle();
    }

    /**
     * Writes rows into spanSize[0] and columns into spanSize[1]; both displayMode branches give
     * the same result. For example 2 items give 1 row of 2, 5 give 2 rows of 3 (5/2 + 1), and 7
     * give 3 rows of 3.
     */
    private void computeGridSpan(int length, int[] spanSize) {
        if (length <= 2) {
            spanSize[0] = 1;
            spanSize[1] = length;
        } else if (length == 3) {
            if (displayMode == 1) {
                spanSize[0] = 1;
                spanSize[1] = 3;
            } else {
                spanSize[0] = 1;
                spanSize[1] = 3;
            }
        } else if (length <= 6) {
            if (displayMode == 1) {
                spanSize[0] = 2;
                spanSize[1] = length / 2 + length % 2;
            } else {
                spanSize[0] = 2;
                spanSize[1] = length / 2 + length % 2;
            }
        } else {
            spanSize[0] = length / 3 + (length % 3 == 0 ? 0 : 1);
            spanSize[1] = 3;
        }
    }

    /**
     * 限制显示的图片数量不超过最大值
     */
    private int limitCount(int count) {
        // A maxSize of zero or less means no cap; with 9, a count of 12 becomes 9.
        if (maxSize > 0) {
            if (count > maxSize) {
                count = maxSize;
            }
        }
        return count;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        if (imagesData == null) {
            return;
        }
        int count = limitCount(imagesData.size());

        // With a non-zero displayMode, children are positioned only for one or two images;
        // otherwise this pass returns without laying them out.
        if (displayMode != 0 && count > 2) {
            return;
        }

        if (count == 4) {//四张图片特殊处理
            // Four images go 2 by 2 even when columns is 3; rows is still 2 in that case, so the
            // measured height fits.
            layoutFourImages(count);
        } else if (count == 1) {//单张图片特殊处理
            layoutSingleImage();
        } else {
            layoutGrid(count);
        }
    }

    /**
     * 4张图的排列，按2X2排列，而不是1X3
     */
    private void layoutFourImages(int count) {
        for (int i = 0; i < count; i++) {
            int columnNum = 0;
            int rowNum = 0;
            if (i == 0) {
                columnNum = 0;
                rowNum = 0;
            } else if (i == 1) {
                columnNum = 1;
                rowNum = 0;
            } else if (i == 2) {
                columnNum = 0;
                rowNum = 1;
            } else {
                columnNum = 1;
                rowNum = 1;
            }
            ImageView iv = (ImageView) getChildAt(i);
            int left = getPaddingLeft() + (itemSize + gap) * columnNum;
            int top = getPaddingTop() + (itemSize + gap) * rowNum;
            int right = left + itemSize;
            int bottom = top + itemSize;

            iv.layout(left, top, right, bottom);
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), iv, imagesData.get(i));
            }
        }
    }

    /**
     * 单张图片排列
     */
    private void layoutSingleImage() {
        int columnNum = 0;
        int rowNum = 0;
        ImageView iv = (ImageView) getChildAt(0);
        int left = getPaddingLeft() + (itemSize + gap) * columnNum;
        int top = getPaddingTop() + (itemSize + gap) * rowNum;
        int right = left + itemSize;
        // Height matches what onMeasure reserves: 1.5 × itemSize with a ratio set, else itemSize.
        int bottom = singleImageRatio != -1 ? (int) (top + itemSize * 1.5f) : top + itemSize;

        iv.layout(left, top, right, bottom);
        if (adapter != null) {
            adapter.onDisplayImage(getContext(), iv, imagesData.get(0));
        }
    }

    /**
     * 布局宫格图片
     */
    private void layoutGrid(int count) {
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView iv = (ImageView) getChildAt(i);

            int rowNum = 0;
            int columnNum = 0;
            // Row-major placement: with 3 columns, item 4 lands in row 1, column 1.
            rowNum = i / columns;
            columnNum = i % columns;

            int left = getPaddingLeft() + (itemSize + gap) * columnNum;
            int top = getPaddingTop() + (itemSize + gap) * rowNum;
            int right = left + itemSize;
            int bottom = top + itemSize;

            iv.layout(left, top, right, bottom);
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), iv, imagesData.get(i));
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // With no data, the spec's width and height are used unchanged.
        if (imagesData != null && imagesData.size() > 0) {
            // itemSize is singleImageRatio times screenWidth, and the height reserves 1.5 times
            // that plus padding, matching layoutSingleImage.
            if (imagesData.size() == 1 && singleImageRatio != -1) {
                itemSize = (int) (singleImageRatio * screenWidth);
                height = (int) (1.5 * itemSize) + getPaddingTop() + getPaddingBottom();
            } else {
                // imageViews has at least one entry here, since imagesData is assigned only after
                // its views were created.
                imageViews.get(0).setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Example: width 1000 with no padding, gap 10 and 3 columns gives (1000 - 20) / 3
                // = 326; with 2 rows the height is 326 * 2 + 10 = 662.
                itemSize = (contentWidth - (columns - 1) * gap) / columns;
                height = itemSize * rows + gap * (rows - 1) + getPaddingTop() + getPaddingBottom();
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Must be called before setImagesData so new cell views can be generated.
     */
    public void setAdapter(NineGridImageViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setImagesData(List<T> imagesData) {
        setImagesData(imagesData, 0);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    /**
     * @param imagesData 图片数据
     * @param displayMode 0：直接显示所有的图片
     */
    public void setImagesData(List<T> imagesData, int displayMode) {
        // Null or empty data hides the view and leaves the previous data and children in place.
        if (imagesData == null || imagesData.isEmpty()) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        this.displayMode = displayMode;

        int imageCount = this.limitCount(imagesData.size());
        int[] rowAndCol = this.calculateRowsAndColumns(imageCount, showStyle);
        this.rows = rowAndCol[0];
        this.columns = rowAndCol[1];

        // The first call adds one child per item; later calls keep existing children and only add
        // or remove the difference, for example 6 children and 3 items remove the last 3.
        if (this.imagesData == null) {

            for (int i = 0; i < imageCount; i++) {
                ImageView iv;
                iv = getOrCreateImageView(i);
                // Without an adapter no view can be made, so this returns before imagesData is
                // updated.
                if (iv == null) {
                    return;
                }
                addView(iv, generateDefaultLayoutParams());
            }
        } else {

            int oldViewCount = getChildCount();
            if (oldViewCount > imageCount) {
                removeViews(imageCount, oldViewCount - imageCount);
            } else if (oldViewCount < imageCount) {

                for (int i = oldViewCount; i < imageCount; i++) {
                    ImageView iv;
                    iv = getOrCreateImageView(i);
                    if (iv == null) {
                        return;
                    }
                    addView(iv, generateDefaultLayoutParams());
                }
            }
        }
        this.imagesData = imagesData;
        // Triggers a new measure and layout with the updated rows, columns and data.
        requestLayout();

    }



    /**
     * 计算宫格的行数和列数
     */
    protected int[] calculateRowsAndColumns(int imageCount, int showStyle) {
        int[] rowAndCol = new int[2];

        if (showStyle != STYLE_B) {
            // Rows are the count divided by 3, rounded up: 7 images give 3 rows.
            rowAndCol[0] = (imageCount / 3 + (imageCount % 3 == 0 ? 0 : 1));
            rowAndCol[1] = 3;
        } else {
            computeGridSpan(imageCount, rowAndCol);
        }
        return rowAndCol;
    }

    /**
     * Get the gridImageView from pool,if corresponding grid image is null,then
     * create a new one.
     */
    private ImageView getOrCreateImageView(int position) {
        ImageView iv;
        if (position < imageViews.size()) {
            iv = imageViews.get(position);
        } else {
            if (adapter != null) {
                iv = adapter.generateImageView(getContext());
            } else {
                Log.e("NineGirdImageView", "Your must set a NineGridImageViewAdapter for NineGirdImageView");
                return null;
            }
            imageViews.add(iv);

            // Listeners are bound once with this position, which matches the view's index in the
            // pool for its whole life.
            iv.setOnClickListener(new ImageClickListener(this, position));
            iv.setOnLongClickListener(new ImageLongClickListener(this, position));
        }
        return iv;
    }

}
