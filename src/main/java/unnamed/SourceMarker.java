/*
 * Element-less annotation, discarded by the compiler after source processing.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@ExperimentalMarker2
public @interface SourceMarker {
}
