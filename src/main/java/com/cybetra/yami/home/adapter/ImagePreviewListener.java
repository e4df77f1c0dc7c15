/*
 * Opens the image preview screen when a banner page is clicked. It turns every URL in the adapter
 * into an Image object with that path, then starts PreviewImageActivity. The full list and the
 * clicked position go in as intent extras, so the preview can open on the tapped banner and page
 * through the others.
 */
package com.cybetra.yami.home.adapter;

import android.content.Intent;
import android.view.View;

import com.cybetra.yami.common.listener.ThrottledClickListener;
import com.cybetra.yami.ui.msg.activity.PreviewImageActivity;
import com.cybetra.yami.ui.msg.bean.Image;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onViewClicked is the hook this ThrottledClickListener subclass fills in for clicks.
 */
class ImagePreviewListener extends ThrottledClickListener {
    final  BannerImageHolder adapter;
    final int position;

    ImagePreviewListener(BannerImageHolder adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected void onViewClicked(View v) {
        // Takes the context from the root view, because the listener holds no Activity reference.
        Intent intent = new Intent(v.getRootView().getContext(), PreviewImageActivity.class);
        ArrayList<Image> images = new ArrayList<>();
        // Rebuilds the list from the adapter's current data on every click, so the preview matches
        // the banners shown now and not those at bind time.
        for (String str : adapter.getData()) {
            Image image = new Image();
            image.setPath(str);
            images.add(image);
        }
        // The position is an index into the rebuilt list, which has the same order as the adapter
        // data.
        intent.putExtra("preview_image_position", position);
        intent.putParcelableArrayListExtra("preview_image_data", images);
        // NEW_TASK lets startActivity succeed even when the root view's context is not an
        // Activity. Note that setFlags replaces any flags set earlier.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        v.getRootView().getContext().startActivity(intent);

        JSONObject extraData = new JSONObject();
        try {
            extraData.put("content_id", position + "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
