// Stand-in for ShanYan's auth-page open listener (com.chuanglan.shanyan_sdk.d.h_2).
package com.chuanglan.shanyan_sdk.d;

public interface h_2 {
    void a(int code, String result);
}
