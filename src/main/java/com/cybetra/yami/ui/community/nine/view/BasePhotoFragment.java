/*
 * Builds one page of the photo preview. getInstance creates the fragment, using a given subclass
 * when it can, and packs the picture and flags into its arguments. onCreateView builds a full-size
 * SmoothImageView inside a FrameLayout and loads the picture through ZoomMediaLoader, while the
 * hosting preview drives zoom and the thumbnail transitions. The static listener and adapter are
 * shared by every page at once.
 */
package com.cybetra.yami.ui.community.nine.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cybetra.yami.ui.community.nine.ZoomMediaLoader;
import com.cybetra.yami.ui.community.nine.imp.IThumbViewInfo;
import com.cybetra.yami.ui.community.nine.imp.NineGridAdapter;
import com.cybetra.yami.ui.community.nine.widget.SmoothImageView;

/** One page of the photo preview: the zoomable picture; a tap on it closes the preview (or goes to listener). */
public class BasePhotoFragment extends Fragment {
    /** Told of a tap on the picture instead of closing; the preview clears it when it finishes. */
    public static View.OnClickListener listener;
    /** Set by GPreviewBuilder.start. */
    public static NineGridAdapter adapter;

    private IThumbViewInfo info;
    private boolean isCurrent;
    private FrameLayout root;
    private SmoothImageView imageView;

    public static BasePhotoFragment getInstance(Class<? extends BasePhotoFragment> clz, IThumbViewInfo item,
                                                boolean currentIndex, boolean isSingleFling, boolean isDrag,
                                                float sensitivity) {
        BasePhotoFragment fragment;
        try {
            // clz.newInstance needs a public no-argument constructor; a null class or any failure
            // falls back to a plain BasePhotoFragment, which still gets the same arguments.
            fragment = clz != null ? clz.newInstance() : new BasePhotoFragment();
        } catch (Exception e) {
            fragment = new BasePhotoFragment();
        }
        Bundle args = new Bundle();
        args.putParcelable("key_item", item);
        args.putBoolean("is_trans_photo", currentIndex);
        args.putBoolean("isSingleFling", isSingleFling);
        args.putBoolean("isDrag", isDrag);
        args.putFloat("sensitivity", sensitivity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here rather than kept from getInstance, so a page that Android
        // recreates rebuilds itself from them.
        info = requireArguments().getParcelable("key_item");
        isCurrent = requireArguments().getBoolean("is_trans_photo");
        root = new FrameLayout(requireContext());
        imageView = new SmoothImageView(requireContext());
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Taps on the picture and taps outside it both end in onTap.
        imageView.setOnPhotoTapListener((view, x, y) -> onTap(view));
        imageView.setOnOutsidePhotoTapListener(this::onTap);
        // Without an item the page stays empty.
        if (info != null) {
            ZoomMediaLoader.getInstance().getLoader().displayImage(this, info.getUrl(), imageView);
        }
        // Only the page flagged is_trans_photo starts black; the others start transparent.
        changeBackground(isCurrent ? 1 : 0);
        return root;
    }

    private void onTap(View view) {
        // The shared listener takes precedence over closing; without it and without an activity,
        // the tap does nothing.
        if (listener != null) {
            listener.onClick(view);
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /** 1: black behind the picture, 0: transparent (while it moves to or from its thumbnail). */
    public void changeBackground(int type) {
        // Before onCreateView there is no root, so the call is ignored.
        if (root != null) {
            root.setBackgroundColor(type == 1 ? Color.BLACK : Color.TRANSPARENT);
        }
    }

    public boolean isZoomed() {
        return imageView != null && imageView.isZoomed();
    }

    public void resetZoom() {
        if (imageView != null) {
            imageView.resetZoom();
        }
    }

    /** The page shown first grows out of its thumbnail. */
    public void transformIn(boolean isCurrentPage) {
        // Animates only when the caller says this is the current page and the page was also
        // created as the first one shown; it then turns the background black.
        if (isCurrentPage && isCurrent && imageView != null) {
            imageView.transformIn(info == null ? null : info.getBounds());
            changeBackground(1);
        }
    }

    public void transformOut(Runnable end) {
        // With no view yet, end still runs at once, so the caller's closing step is not lost.
        if (imageView == null) {
            end.run();
            return;
        }
        imageView.transformOut(info == null ? null : info.getBounds(), end);
    }
}
