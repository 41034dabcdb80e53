package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this annotation visible to reflection on annotated elements.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@vw4
public @interface InternalApi2 {
}
