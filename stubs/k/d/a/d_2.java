// Stand-in for obfuscated JetBrains @NotNull (org.jetbrains.annotations) as the decompiled code names it: a source-only marker with no behaviour.
package k.d.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface d_2 {
}
