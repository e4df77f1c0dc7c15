// Stand-in for an obfuscated marker annotation on Retrofit API methods (the served fastjson jar has no such class); nothing reads it: a source-only marker with no behaviour.
package com.alibaba.fastjson.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface b_2 {
}
