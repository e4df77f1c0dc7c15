// Stand-in for obfuscated androidx.annotation.CallSuper as the decompiled code names it (ButterKnife unbind): a source-only marker with no behaviour.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface i_2 {
}
