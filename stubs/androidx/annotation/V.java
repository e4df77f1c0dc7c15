// Stand-in for obfuscated androidx.annotation.UiThread as the decompiled code names it (ButterKnife view bindings): a source-only marker with no behaviour.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface V {
}
