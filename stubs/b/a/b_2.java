// Stand-in for obfuscated androidx @RequiresApi(api level) as the decompiled code names it: a source-only marker with no behaviour.
package b.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface b_2 {
    int value() default 0;
}
