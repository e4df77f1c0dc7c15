// Stand-in Java class of the renrenix face-effects SDK (com.ar.renrenix.EffectsColorConvertNative): JNI
// binding of the colour-conversion handle in libareffects, which is not present here.
package com.ar.renrenix;

public class EffectsColorConvertNative {
    private long nativeHandle;

    public native int createInstance();

    public native int nv21BufferToRgbaTexture(int width, int height, int rotate, boolean needMirror, byte[] buffer, int textureOut);

    public native int rgbaTextureToGray8Buffer(int textureIn, int width, int height, byte[] bufferOut);

    public native void destroyInstance();
}
