// Stand-in for ShanYan's one-key login result listener (com.chuanglan.shanyan_sdk.d.g_2).
package com.chuanglan.shanyan_sdk.d;

public interface g_2 {
    void a(int code, String result);
}
