/*
 * A deprecated marker annotation for methods, recorded in class files but not kept by the VM at
 * run time.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface MethodDeprecationMarker {
}
