package com.cybetra.yami.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * BaseFragment that also tells subclasses when its view has been created.
 */
public abstract class BaseViewReadyFragment<T extends BasePresenter> extends BaseFragment<T> {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
    }

    protected void onViewReady(View rootView, Bundle savedInstanceState) {
    }
}
