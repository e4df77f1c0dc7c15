// Stand-in for ShanYan's auth-page privacy check-box listener (com.chuanglan.shanyan_sdk.d.a_2).
package com.chuanglan.shanyan_sdk.d;

public interface a_2 {
    void a(int type, int code, String message);
}
