package unnamed

/** Missing type, written from its users: the marker annotation that TaggedMarkerInterface carries under the name TagAnnotation, which in this package is an interface. */
annotation class TagAnnotationMarker
