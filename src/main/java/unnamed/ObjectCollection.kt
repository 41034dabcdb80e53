/*
 * Read-only Collection of non-null Any, tagged with KMappedMarker as a Kotlin-mapped collection
 * type.
 */
package unnamed

import kotlin.jvm.internal.markers.KMappedMarker

public interface ObjectCollection : Collection<Any>, KMappedMarker
