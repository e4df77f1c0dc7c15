package com.ar.renrenix;

import android.content.Context;

/**
 * 激活功能
 */

public class EffectsAuthorizeNative {

    static {
        // Loads areffects when the class is initialised. Every method here is native, so if that
        // load fails, the first use of the class throws and none of the methods can run.
        System.loadLibrary("areffects");
    }

    /**
     * 校验激活码的正确性
     *
     * @return 0: 验证成功，其他返回值为验证失败
     */
    public static native int checkActiveCode(
            Context context,
            String activeCode,
            String key,
            int keyLen);

    /**
     * 校验激活码的正确性
     * @param context
     * @param activeCodeBuffer 激活码buffer
     * @param bufferLength buffer的长度
     * @param key 方案对应的key
     * @param keyLen key的长度
     * @return 0: 验证成功，其他返回值为验证失败
     */
    public static native int checkActiveCodeFromBuffer(
            Context context,
            String activeCodeBuffer,
            int bufferLength,
            String key,
            int keyLen);


    /**
     * 根据DeviceID与ProductID等信息生成激活码
     * @return 生成的激活码，如果返回的激活码为空串，表示生成失败
     */
    public static native String generateActiveCode(Context context, String key);


    /**
     * 根据DeviceID、ProductID等信息生成激活码
     * @param context
     * @param key 方案对应的key
     * @param activeBufferLength buffer的长度
     * @return 生成的激活码
     */
    public static native String generateActiveCodeFromBuffer(Context context, String key, int activeBufferLength);

    /**
     * 根据DeviceID与ProductID等信息生成激活码
     * 能够在线验证 key 正确性
     * @return 生成的激活码，如果返回的激活码为空串，表示生成失败
     */
    public static native String generateActiveCodeOnline(Context context, String key);


    /**
     * 根据DeviceID、ProductID等信息生成激活码
     * 能够在线验证 key 正确性
     * @param context
     * @param key 方案对应的key
     * @param activeBufferLength buffer的长度
     * @return 生成的激活码
     */
    public static native String generateActiveCodeFromBufferOnline(Context context, String key, int activeBufferLength);

}
