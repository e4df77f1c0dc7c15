// Stand-in for a renamed @RequiresApi / @TargetApi (api level): a source-only marker with no behaviour.
package compat.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ApiLevel {
    int value() default 0;
}
