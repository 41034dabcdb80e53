package unnamed;

import javax.inject.Scope;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this annotation visible to reflection on annotated elements.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface InternalApi2 {
}
