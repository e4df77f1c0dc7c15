/*
 * Callback for a tap on a user span, given the tapped view and that span's UserModel.
 */
package com.quatatec.lib_component_common.textUtilsLib.listener;

import android.view.View;

import com.quatatec.lib_component_common.textUtilsLib.model.UserModel;

/**
 * Click on a user span.
 */
public interface UserClickListener {
    void onUserClick(View view, UserModel user);
}
