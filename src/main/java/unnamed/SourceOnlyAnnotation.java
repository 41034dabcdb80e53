/*
 * A member-less marker kept only in source, yet listed in generated Javadoc.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(value=RetentionPolicy.SOURCE)
public @interface SourceOnlyAnnotation {
}
