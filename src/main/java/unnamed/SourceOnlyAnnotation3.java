/*
 * Annotation with no members, marked ApiMarker, kept only in source and discarded at compilation.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@ApiMarker
public @interface SourceOnlyAnnotation3 {}
