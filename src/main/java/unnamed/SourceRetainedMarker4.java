/*
 * A member-less annotation carrying ExperimentalMarker2. With SOURCE retention, the compiler
 * discards it.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@ExperimentalMarker2
public @interface SourceRetainedMarker4 {
}
