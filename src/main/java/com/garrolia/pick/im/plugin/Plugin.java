/*
 * Base for each input-bar plugin: supplies icons, a lazily built panel fragment and a canShow
 * gate, and can optionally supply its own button view and result callbacks.
 */
package com.garrolia.pick.im.plugin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class Plugin {

    /**
     * Cached by InputComponent.selectPlugin after the first createFragment call.
     */
    public Fragment fragment;

    /**
     * Set by InputComponent right after construction; null when the bar has no Activity.
     */
    public Activity activity;

    public boolean selectable;

    public Plugin() {
        // This calls an overridable method from the constructor, so overrides run before subclass
        // fields are set and must not read them.
        selectable = this.isSelectableByDefault();
    }

    public abstract int getIconRes();

    public abstract int getSelectedIconRes();

    public abstract Fragment createFragment();

    public abstract boolean canShow();

    public boolean isSelectableByDefault() {
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Nullable
    public View getCustomView() {
        return null;
    }
}
