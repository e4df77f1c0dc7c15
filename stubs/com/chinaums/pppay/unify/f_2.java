// Stand-in for China UMS unified pay's request under its obfuscated name
// (com.chinaums.pppay.unify.f_2): m = pay channel, l = pay data.
package com.chinaums.pppay.unify;

public class f_2 {
    public String m;
    public String l;
}
