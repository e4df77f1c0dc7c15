/*
 * Shows the thumbnail of a captured video that is ready to publish, and keeps the video path,
 * thumbnail path and length for the publish screen to read. setPicturePath makes the view visible
 * and loads the thumbnail. Tapping the thumbnail opens a preview with both paths, and the delete
 * button hides the view and calls the publish callback. setVideoPath and setVideoTime only store
 * values, so set them before the thumbnail can be tapped or the getters are read.
 */
package com.cybetra.yami.ui.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatatec.lib_component_common.util.ImageLoader;
import com.garrolia.pick.core.widget.radius.RadiusImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.dynamic.publish.DynamicPublishContract;
import com.cybetra.yami.ui.community.activity.PreviewVideoActivity;

public class SubmitVideoView extends RelativeLayout {
    private Context context;
    private String videoPath, videoPicturePath;
    private int videoTime;
    @BindView(R.id.img_picture)
    RadiusImageView imgPicture;
    private DynamicPublishContract.DynamicPublishView callback;

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoPicturePath() {
        return videoPicturePath;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public SubmitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        bindViews();

    }

    @OnClick(R.id.view_delete)
    public void onViewClicked(View view) {
        // setCallback must have been called first; delete hides the view and passes true to
        // setLoading.
        if (view.getId() == R.id.view_delete) {
            setVisibility(GONE);
            callback.setLoading(true);
        }
    }

    public void setCallback(DynamicPublishContract.DynamicPublishView callback) {
        this.callback = callback;
    }

    private void bindViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_submit_video, this);
        // ButterKnife fills imgPicture and wires the view_delete click here, so imgPicture can be
        // used only after this call.
        ButterKnife.bind(this, view);
        imgPicture.setOnClickListener(v -> PreviewVideoActivity.start(context, videoPicturePath, videoPath));
    }


    /**
     * Calling this is what makes the view visible; the delete button hides it again.
     */
    public void setPicturePath(String videoPicturePath) {
        setVisibility(VISIBLE);
        this.videoPicturePath = videoPicturePath;
        ImageLoader.loadImage(imgPicture, videoPicturePath);
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }
}
