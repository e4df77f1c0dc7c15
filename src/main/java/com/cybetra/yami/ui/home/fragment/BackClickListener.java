/*
 * Click handler that ends the activity hosting the given fragment; when the fragment is not
 * attached, getActivity() is null and the click does nothing.
 */
package com.cybetra.yami.ui.home.fragment;

import android.view.View;

/**
 * Title-bar back of the my-labels page: closes its activity.
 */
class BackClickListener implements View.OnClickListener {
    private final CreateMyLabelFragment fragment;

    BackClickListener(CreateMyLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
