/*
 * Compile-time-only marker annotation, itself flagged with ExperimentalMarker2.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@ExperimentalMarker2
public @interface SourceOnlyMarker6 {}
