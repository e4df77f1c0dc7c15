/*
 * Full-screen pager over a conversation's images that opens at the image passed in. initView3
 * reads the starting image, target id and conversation type from the intent and binds an adapter
 * to an empty list. initPresenter asks the presenter to load images using the target id and
 * conversation type from initView3, so it relies on initView3 running first. When onImagesLoaded
 * delivers the list, the shared list is refilled in place and the pager jumps to the matching
 * page.
 */
package com.cybetra.yami.ui.msg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.ObjectsCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cybetra.yami.R;
import com.cybetra.yami.chat.contract.ImageListContract;
import com.cybetra.yami.chat.message2.ChatImagePresenter;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.ui.msg.adapter.ImagePreviewAdapter;
import com.cybetra.yami.ui.msg.bean.Image;

import java.util.ArrayList;
import java.util.List;

public class MsgPreviewImageActivity extends BaseActivity<ChatImagePresenter> implements ImageListContract.ImageListView {
    @BindView(R.id.preview_image_vp_content)
    ViewPager mViewPager;
    @BindView(R.id.preview_image_tv_indicator)
    TextView mTextView;

    private Image defaultImage;
    private ImagePreviewAdapter adapter;
    /**
     * Same list instance the adapter holds, so it is refilled rather than replaced.
     */
    private List<Image> imageList = new ArrayList<>();
    private String targetId;
    private int conversationType;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_preview_image;
    }

    @Override
    public void initPresenter() {
        presenter.loadImages(conversationType, targetId);
    }

    @Override
    public void onImagesLoaded(List<Image> data) {
        // Open at the last image matching the one passed in, else at the first
        int position = 0;
        // Searches from the end, so the last match wins. Example: a matching path at indexes 1 and
        // 4 gives position 4; no match leaves position 0.
        for (int i = data.size() - 1; i >= 0; i--) {
            // Requires defaultImage to be non-null. Local paths are compared only when the default
            // has one, so two null local paths do not count as a match.
            if (ObjectsCompat.equals(defaultImage.getPath(), data.get(i).getPath()) || (defaultImage.getLocalPath() != null && ObjectsCompat.equals(defaultImage.getLocalPath(), data.get(i).getLocalPath()))) {
                position = i;
                break;
            }
        }
        this.imageList.clear();
        this.imageList.addAll(data);
        adapter.notifyDataSetChanged();
        // false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void initView3() {
        presenter.attachView(this);

        setStatusBarVisibility(View.GONE);
        Intent intent = getIntent();
        defaultImage = intent.getParcelableExtra("preview_image_by_rc_default");
        targetId = intent.getStringExtra("preview_image_by_rc_target_id");
        // Defaults to 0 when the extra is missing.
        conversationType = intent.getIntExtra("preview_image_by_rc_conversation_type",0);

        adapter = new ImagePreviewAdapter(this, imageList);
        mViewPager.setAdapter(adapter);
        mTextView.setVisibility(View.GONE);
    }
}
