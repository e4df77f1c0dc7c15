/*
 * Opens the login screen from any context through LoginActivity's companion starter.
 */
package com.cybetra.yami.common.utils;

import android.content.Context;

import com.cybetra.yami.ui.user.activity.LoginActivity;

/**
 * Opens the login screen.
 */
public class LoginNavigator {

    public static void toLogin(Context context) {
        LoginActivity.Companion.start(context);
    }
}
