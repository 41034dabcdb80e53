package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation kept only in source.
 */
@Retention(RetentionPolicy.SOURCE)
@ExperimentalMarker2
public @interface SourceOnlyAnnotation2 {

}
