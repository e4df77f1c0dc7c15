// Stand-in for the support-library @RequiresApi (api level): a source-only marker with no behaviour.
package support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RequiresApi {
    int value() default 0;
}
