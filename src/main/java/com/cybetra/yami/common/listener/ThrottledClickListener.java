/*
 * Click listener that drops taps which ClickUtils.isFastClick reports as too quick. It forwards
 * the rest to onViewClicked, which subclasses implement instead of onClick.
 */
package com.cybetra.yami.common.listener;

import android.view.View;

import com.cybetra.yami.common.utils.ClickUtils;

public abstract class ThrottledClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        onViewClicked(view);
    }

    protected abstract void onViewClicked(View view);
}
