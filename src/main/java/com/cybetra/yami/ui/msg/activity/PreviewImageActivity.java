/*
 * Full-screen pager over an image list passed in the intent, with a "n/total" indicator and a
 * download action. initView3 reads the list and start position, falls back to an empty list, and
 * registers this activity as the page listener. onPageSelected then keeps the indicator current.
 * The download click hands the image on the current page to the presenter, which reports back
 * through onDownloadResult, and that shows a toast on the UI thread.
 */
package com.cybetra.yami.ui.msg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.contract.ImagePickContract;
import com.cybetra.yami.chat.message2.ImageDownloadPresenter;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.ui.msg.adapter.ImagePreviewAdapter;
import com.cybetra.yami.ui.msg.bean.Image;

import java.util.ArrayList;

public class PreviewImageActivity extends BaseActivity<ImageDownloadPresenter> implements ImagePickContract.ImagePickView, ViewPager.OnPageChangeListener {
    @BindView(R.id.preview_image_vp_content)
    ViewPager mViewPager;
    @BindView(R.id.preview_image_tv_indicator)
    TextView mTextView;

    private ArrayList<Image> imageList;

    private void updateIndicator(int position) {
        // Shows a 1-based position over the total. Example: page 0 of three images shows "1/3".
        mTextView.setText(position + 1 + "/" + imageList.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_preview_image;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView3() {
        setStatusBarVisibility(View.GONE);
        presenter.attachView(this);

        Intent intent = getIntent();
        imageList = intent.getParcelableArrayListExtra("preview_image_data");
        int position = intent.getIntExtra("preview_image_position", 0);

        // A missing extra yields an empty list instead of null, so the adapter and the indicator
        // always get a list.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(this, imageList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(position);
        // onPageSelected is not called when the pager stays on the first page
        if (position == 0) {
            updateIndicator(position);
        }
    }


    @OnClick(R.id.preview_image_tv_download)
    public void download() {
        // The pager's current item indexes the same list the adapter shows.
        int position = mViewPager.getCurrentItem();
        Image image = imageList.get(position);
        presenter.downloadImage(image);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDownloadResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            // Both outcomes post the toast with runOnUiThread, so the result callback may be
            // invoked from any thread; on failure the presenter's message is shown.
            runOnUiThread(() -> ToastUtils.showToast("下载成功"));
        } else {
            runOnUiThread(() -> ToastUtils.showToast(msg));
        }
    }
}
