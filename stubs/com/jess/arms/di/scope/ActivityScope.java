// Stand-in for MVPArms @ActivityScope (di scope marker): a source-only marker with no behaviour.
package com.jess.arms.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ActivityScope {
}
