// Stand-in for obfuscated androidx.annotation.NonNull as the decompiled code names it: a source-only marker with no behaviour.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface G {
}
