package unnamed

/** Missing type, written from its users: the marker annotation that RuntimeMarker7 carries under the name InternalMarker, which in this package is an interface. */
annotation class InternalMarkerAnnotation
