/*
 * A FrameLayout that shows a horizontal RecyclerView of image strings held in its own list, with
 * the rows rendered by AddPictureAdapter. The adapter is handed this view through setEditMode.
 * Every add or remove refreshes the adapter, then updateVisibility shows or hides the view and
 * reports emptiness to the callback. The callback must be set through setCallback before changes,
 * or those reports and addPicture's layout switch reach nobody.
 */
package com.cybetra.yami.ui.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.cybetra.yami.R
import com.cybetra.yami.ui.community.contract.EditSpeechContract
import com.cybetra.yami.ui.home.adapter.AddPictureAdapter
import kotlinx.android.synthetic.main.view_add_picture.view.*

/**
 * 发布动态添加图片的控件
 */

class AddPictureView(private val mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs),
    EditSpeechContract.AddView {


    private var adapter: AddPictureAdapter? = null
    // Handed to the adapter at construction. Each mutation here is followed by
    // notifyDataSetChanged so the rows match.
    private var pictureList: ArrayList<String>? = null
    private var callback: EditSpeechContract.View? = null

    val size: Int
        get() = pictureList?.size ?: 0

    val upLoadList:List<String>?
        get() = pictureList

    init {
        init()
    }

    private fun init() {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.view_add_picture, this)
        ButterKnife.bind(this, view)

        pictureList = ArrayList()
        adapter = AddPictureAdapter(pictureList)
        adapter?.setEditMode(this)

        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_add_picture?.layoutManager = layoutManager
        rv_add_picture?.adapter = adapter
        // Keeps this horizontal list out of the parent's nested scrolling.
        rv_add_picture?.isNestedScrollingEnabled = false
    }

    // Visible only while at least one entry exists. The callback gets setPictureEmpty(true) when
    // the count drops to zero.
    private fun updateVisibility() {
        if ((pictureList?.size
                ?: 0) > 0){
            visibility = View.VISIBLE
            callback?.setPictureEmpty(false)
        } else{
            visibility = View.GONE
            callback?.setPictureEmpty(true)
        }
    }


    override fun addPicture() {
        callback?.switchLayout(false, false)
    }

    fun clear(){
        pictureList?.clear()
        visibility = View.GONE
    }

    fun setCallback(interView: EditSpeechContract.View?) {
        this.callback = interView
    }

    // A single tap anywhere on the RecyclerView becomes onClick with the RecyclerView as the view.
    // A null argument makes this a no-op.
    @SuppressLint("ClickableViewAccessibility")
    fun setOnMarginClickListener(
        recyclerView: RecyclerView?,
        onClickListener: View.OnClickListener?
    ) {
        if (recyclerView == null || onClickListener == null) return
        val gestureDetector =
            GestureDetector(
                recyclerView.context,
                object :
                    GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                        onClickListener.onClick(recyclerView)
                        return true
                    }
                }
            )
        recyclerView.setOnTouchListener { _, motionEvent -> gestureDetector.onTouchEvent(motionEvent) }
    }


    // A null string is ignored. Otherwise it is appended at the end.
    fun addPictures(imgUrl: String?) {
        imgUrl?.let{
            pictureList?.add(it)
            adapter?.notifyDataSetChanged()
            updateVisibility()
        }
    }

    // A null or empty list changes nothing, and visibility is not updated.
    fun addPictures(imgUrlList: ArrayList<String>?) {
        if (imgUrlList != null && imgUrlList.size > 0){
            pictureList?.addAll(imgUrlList)
            adapter?.notifyDataSetChanged()
        updateVisibility()
        }
    }

    // The index must lie in 0 until size, or removeAt throws. With one picture left, removing
    // index 0 hides the view and reports empty.
    override fun removePicture(index: Int) {
        pictureList?.removeAt(index)
        adapter?.notifyDataSetChanged()
        updateVisibility()
    }
}
