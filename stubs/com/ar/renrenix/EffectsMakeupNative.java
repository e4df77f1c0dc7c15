// Stand-in Java class of the renrenix face-effects SDK (com.ar.renrenix.EffectsMakeupNative): JNI binding of
// the makeup handle in libareffects, which is not present here; EffectsRender loads the library.
package com.ar.renrenix;

import android.content.res.AssetManager;

public class EffectsMakeupNative {
    private long nativeHandle;

    public native int createInstance();

    public native int setMakeupForType(int type, String path);

    public native int setMakeupForTypeFromAssetsFile(int type, String path, AssetManager assetManager);

    public native int setStrengthForType(int type, float strength);

    public native int removeMakeup(int type);

    public native void clearMakeups();

    public native long getTriggerAction();

    public native int updateInternalMaskNative(long humanAction, long humanActionOut, int width, int height, int orientation);

    public native int processTextureNative(int textureIn, long humanAction, int rotate, int width, int height, int textureOut);

    public native void destroyInstance();
}
