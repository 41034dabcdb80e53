/*
 * Source-retained marker annotation with no members, itself marked ExperimentalMarker.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@ExperimentalMarker
public @interface SourceOnlyMarker {
}
