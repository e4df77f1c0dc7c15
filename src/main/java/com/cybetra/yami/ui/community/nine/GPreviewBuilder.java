/*
 * Gathers image preview options as Intent extras under fixed string keys and then launches the
 * preview activity. Start with from or fromFragment, call setters in any order, and call start
 * once at the end. start picks the activity, defaulting to PreviewDynamicImageActivity, and hands
 * the adapter to BasePhotoFragment through a static field rather than the Intent. It then launches
 * without a transition and drops its Intent and Activity, so the builder is single-use.
 */
package com.cybetra.yami.ui.community.nine;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cybetra.yami.ui.community.activity.PreviewDynamicImageActivity;
import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.community.nine.imp.IThumbViewInfo;
import com.cybetra.yami.ui.community.nine.imp.NineGridAdapter;
import com.cybetra.yami.ui.community.nine.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片的Builder
 */

public final class GPreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    private Intent intent;
    private Activity activity;
    private NineGridAdapter adapter;

    /**
     * Null means start falls back to the default preview activity.
     */
    private Class targetClass;

    private GPreviewBuilder(@NonNull Activity activity) {
        this.activity = activity;
        intent = new Intent();
    }

    public static GPreviewBuilder from(@NonNull Activity activity) {
        return new GPreviewBuilder(activity);
    }
    public static GPreviewBuilder fromFragment(@NonNull Fragment fragment) {
        // The fragment must be attached to an Activity, since its getActivity result becomes the
        // launching Activity.
        return new GPreviewBuilder(fragment.getActivity());
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setImagePaths(@NonNull List<T> fileList) {
        // Copied into an ArrayList because putParcelableArrayListExtra takes one; this compiles
        // only because IThumbViewInfo items are Parcelable.
        intent.putParcelableArrayListExtra("imagePaths", new ArrayList<>(fileList));
        return this;
    }

    public GPreviewBuilder setTargetClass(@NonNull Class clazz) {
        this.targetClass = clazz;
        intent.setClass(activity, clazz);
        return this;
    }
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra("isSingleFling", singleFling);
        return this;
    }
    public GPreviewBuilder setShow(boolean isShow) {
        intent.putExtra("isShow", isShow);
        return this;
    }

    public GPreviewBuilder setDuration(int duration) {
        intent.putExtra("duration", duration);
        return this;
    }

    /**
     * Replaces any list already stored under the same key with a one-item list instead of
     * appending to it.
     */
    public <E extends IThumbViewInfo> GPreviewBuilder addImagePath(@NonNull E file) {
        ArrayList<E> fileList = new ArrayList<>();
        fileList.add(file);
        intent.putParcelableArrayListExtra("imagePaths", fileList);
        return this;
    }

    /**
     * 设置是否全屏图片预览
     *
     * @param fullscreen 是否全屏
     * @return GPreviewBuilder
     */
    public GPreviewBuilder setFullscreen(boolean fullscreen) {
        intent.putExtra("isFullscreen", fullscreen);
        return this;
    }

    public GPreviewBuilder setClassName(@NonNull Class<? extends BasePhotoFragment> cls) {
        intent.putExtra("className", cls);
        return this;
    }


    public GPreviewBuilder setPosition(int index) {
        intent.putExtra("position", index);
        return this;
    }


    public GPreviewBuilder setIndicatorType(@NonNull IndicatorType type) {
        intent.putExtra("type", type);
        return this;
    }


    public GPreviewBuilder setDrag(boolean drag) {
        intent.putExtra("isDrag", drag);
        return this;
    }


    /**
     * Writes the same drag key as setDrag, so whichever is called last wins.
     */
    public GPreviewBuilder setDragWithSensitivity(boolean drag, float sensitivity) {
        intent.putExtra("isDrag", drag);
        intent.putExtra("sensitivity", sensitivity);
        return this;
    }

    public GPreviewBuilder setSourcePage(String sourcePage) {
        // Skips the write when start has already cleared the Intent.
        if (intent != null) {
            intent.putExtra("sourcePage", sourcePage);
        }
        return this;
    }

    public GPreviewBuilder setDyInfo(CommunifyItemBean dyInfo) {
        if (intent != null) {
            intent.putExtra("dy_info", dyInfo);
        }
        return this;
    }


    public GPreviewBuilder setAdapter(NineGridAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public void start() {
        if (targetClass == null) {
            intent.setClass(activity, PreviewDynamicImageActivity.class);
        } else {
            intent.setClass(activity, targetClass);
        }
        // Stored statically, so it replaces the adapter left by any earlier preview; it is null
        // when setAdapter was not called.
        BasePhotoFragment.adapter = adapter;
        activity.startActivity(intent);
        //禁用过渡动画
        activity.overridePendingTransition(0, 0);
        // Releases the references so the builder no longer holds the Activity after launching.
        intent = null;
        activity = null;
    }
}
