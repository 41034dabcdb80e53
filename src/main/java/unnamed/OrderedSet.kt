/*
 * Read-only set type that also carries ReadOnlyCollection and KMappedMarker and adds no members.
 */
package unnamed

import kotlin.jvm.internal.markers.KMappedMarker

interface OrderedSet<T> : Set<T>, ReadOnlyCollection<T>, KMappedMarker
