/*
 * Annotation that applies to types only, is kept in class files but not at runtime, and is itself
 * tagged OptInMarker; it declares no members.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@OptInMarker
@Retention(RetentionPolicy.CLASS)
public @interface ScopeMarker2 {
}
