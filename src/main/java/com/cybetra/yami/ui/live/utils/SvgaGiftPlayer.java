package com.cybetra.yami.ui.live.utils;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cybetra.yami.common.utils.SvgaLoader;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Plays an SVGA gift at once (not queued) over the room; its container and caption hide when it
 * ends. Nothing plays once the fragment has left its screen.
 */
public class SvgaGiftPlayer {

    public static void play(Fragment fragment, String url, SVGAImageView svgaImageView, View container, View bottomView) {
        if (!fragment.isAdded()) {
            return;
        }
        Runnable hide = () -> {
            container.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        };
        svgaImageView.setCallback(new SvgaFinishCallback(hide));
        SvgaLoader loader = new SvgaLoader(fragment.requireContext(), svgaImageView);
        loader.listener = new SvgaLoader.LoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                hide.run();
            }
        };
        loader.loadSvga(url);
    }
}
