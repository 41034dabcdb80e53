/*
 * Documented marker annotation retained at runtime, so reflection can detect it.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DocumentedMeta
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RetainedMeta
public @interface RuntimeMarker4 {}
