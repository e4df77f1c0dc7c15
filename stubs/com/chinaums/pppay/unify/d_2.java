// Stand-in for China UMS unified pay's result listener (com.chinaums.pppay.unify.d_2).
package com.chinaums.pppay.unify;

public interface d_2 {
    void a(String resultCode, String resultInfo);
}
