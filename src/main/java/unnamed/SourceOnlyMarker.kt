/*
 * Meta-annotated marker annotation; SOURCE retention means it exists only in source.
 */
package unnamed

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@MetaAnnotation
@Retention(AnnotationRetention.SOURCE)
annotation class SourceOnlyMarker
