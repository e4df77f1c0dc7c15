// Stand-in for a renamed @SuppressLint (lint issue ids): a source-only marker with no behaviour.
package compat.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface LintSuppress {
    String[] value() default {};
}
