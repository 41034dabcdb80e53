/*
 * Marks fields only, and source retention drops it at compile time, so runtime reflection never
 * sees it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
@AnnotationMarker
public @interface FieldOnlyMarker {
}
