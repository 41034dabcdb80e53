/*
 * Declares a source-only annotation, discarded by compilation, that carries a lint suppression.
 */
package unnamed

import android.annotation.SuppressLint

@MetaAnnotation
@Retention(AnnotationRetention.SOURCE)
@SuppressLint("UniqueConstants")
@ExperimentalMarker2
public annotation class SourceAnnotation
