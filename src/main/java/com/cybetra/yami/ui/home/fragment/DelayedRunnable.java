package com.cybetra.yami.ui.home.fragment;

/**
 * Closes the my-labels page a moment after the labels were saved.
 */
class DelayedRunnable implements Runnable {
    private final CreateMyLabelFragment fragment;

    DelayedRunnable(CreateMyLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
