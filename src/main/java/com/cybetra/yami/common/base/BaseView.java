package com.cybetra.yami.common.base;

/**
 * The view side of every contract. Screens get these as no-ops unless they override them.
 */
public interface BaseView {

    default String getSourcePage() {
        return null;
    }

    default String getRequestTag() {
        return getSourcePage();
    }

    default void showMessage(String message) {
    }

    default void showMessage(String title, String message) {
    }

    default void hideLoading() {
    }

    default void onAttachPresenter() {
    }

    default void onComplete() {
    }

    default void onLoadingRetry() {
    }
}
