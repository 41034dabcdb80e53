/*
 * Declares an annotation with SOURCE retention that is itself annotated with
 * SourceRetainedAnnotation.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SourceRetainedAnnotation
@Retention(RetentionPolicy.SOURCE)
public @interface SourceRetainedAnnotation3 {
}
