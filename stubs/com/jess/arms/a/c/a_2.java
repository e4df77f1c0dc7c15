// Stand-in for MVPArms @ActivityScope (obfuscated di scope marker): a source-only marker with no behaviour.
package com.jess.arms.a.c;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface a_2 {
}
