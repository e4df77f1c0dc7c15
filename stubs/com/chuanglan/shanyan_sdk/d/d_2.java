// Stand-in for ShanYan's result listener of init and number pre-fetch (com.chuanglan.shanyan_sdk.d.d_2).
package com.chuanglan.shanyan_sdk.d;

public interface d_2 {
    void a(int code, String result);
}
