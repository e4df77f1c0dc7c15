// Stand-in for a renamed @NonNull nullness marker: a source-only marker with no behaviour.
package annotations.nullness.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NonNull {
}
