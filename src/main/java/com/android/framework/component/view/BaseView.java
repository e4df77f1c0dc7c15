package com.android.framework.component.view;

/**
 * View side of the component library's screens and dialogs.
 */
public interface BaseView {

    void showToast(String msg);

    void showMessage(String message, String from);

    void hideLoading();
}
