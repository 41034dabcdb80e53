/*
 * Runtime-retained, documented annotation with no members, itself tagged with AnnotationMarker and
 * QualifierMarker.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@AnnotationMarker
@QualifierMarker
public @interface Annotated2 {
}
