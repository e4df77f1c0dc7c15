/*
 * Copies the sourcePage value from BaseFragment into mSourcePage once the superclass has built the
 * view.
 */
package com.cybetra.yami.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * BaseFragment that also keeps the page source under mSourcePage for its subclasses.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment<T> {

    public String mSourcePage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This runs after super.onCreateView, so mSourcePage stays null until the view is first
        // created.
        this.mSourcePage = this.sourcePage;
        return view;
    }
}
