/*
 * Annotation marked ExperimentalMarker2 that the compiler discards, as its retention is SOURCE.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@ExperimentalMarker2
public @interface SourceRetainedAnnotation2 {}
