/*
 * Debounced click listener for ThirdLoginPopup that passes every click ButterKnife's debouncing
 * base lets through straight to the popup's onViewClicked.
 */
package com.cybetra.yami.ui.user.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThirdLoginClickListenerOne extends DebouncingOnClickListener {
    final ThirdLoginPopup_ViewBinding binding;
    final ThirdLoginPopup popup;

    ThirdLoginClickListenerOne(ThirdLoginPopup_ViewBinding thirdLoginPopup_ViewBinding, ThirdLoginPopup thirdLoginPopup) {
        this.binding = thirdLoginPopup_ViewBinding;
        this.popup = thirdLoginPopup;
    }

    @Override
    public void doClick(View view) {
        this.popup.onViewClicked(view);
    }
}
