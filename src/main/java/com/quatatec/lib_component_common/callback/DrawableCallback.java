/*
 * Single-method callback interface through which a Drawable is handed to its implementer.
 */
package com.quatatec.lib_component_common.callback;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableLoaded(Drawable drawable);
}
