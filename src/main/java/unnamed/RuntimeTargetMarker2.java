/*
 * Memberless marker annotation kept at run time, allowed on methods, fields and types, and
 * included in Javadoc.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
@AnnotationMarker3
public @interface RuntimeTargetMarker2 {
}
