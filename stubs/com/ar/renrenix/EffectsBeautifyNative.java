// Stand-in Java class of the renrenix face-effects SDK (com.ar.renrenix.EffectsBeautifyNative): JNI binding of
// the beautify handle in libareffects, which is not present here; EffectsRender loads the library.
package com.ar.renrenix;

public class EffectsBeautifyNative {
    private long nativeHandle;

    public native int createInstance();

    public native int setParam(int type, float value);

    public native long getDetectConfig();

    public native int processTextureNative(int textureIn, int width, int height, int rotate, int textureOut, long humanAction);

    public native long getNativeBeautyOutHumanActionPtr();

    public native void destroyBeautify();
}
