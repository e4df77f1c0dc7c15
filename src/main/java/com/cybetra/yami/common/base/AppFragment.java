package com.cybetra.yami.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment root of BaseFragment: gives subclasses the status bar hook, run once the host activity
 * is created.
 */
public abstract class AppFragment extends Fragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    public void initImmersionBar() {
    }
}
