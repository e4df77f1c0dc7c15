// Stand-in Java class of the renrenix face-effects SDK (com.ar.renrenix.EffectsStickerNative): JNI binding of
// the sticker handle in libareffects, which is not present here; EffectsRender loads the library.
package com.ar.renrenix;

import android.content.Context;
import android.content.res.AssetManager;

import com.ar.renrenix.model.StickerInputParams;

public class EffectsStickerNative {
    private long nativeHandle;

    public native int createInstance(Context context);

    public native int addSticker(String path);

    public native int addStickerFromAssetsFile(String path, AssetManager assetManager);

    public native int changeSticker(String path);

    public native int changeStickerFromAssetsFile(String path, AssetManager assetManager);

    public native int removeSticker(int id);

    public native void removeAllStickers();

    public native long getTriggerAction();

    public native int setWaitingMaterialLoaded(boolean waiting);

    public native int updateInternalMaskNative(long humanAction, long humanActionOut, int width, int height, int orientation);

    public native int processTextureNative(int textureIn, long humanAction, int rotate, int frontRotate, int width, int height,
                                           boolean needsMirror, StickerInputParams inputParams, int textureOut);

    public native void destroyInstance();
}
