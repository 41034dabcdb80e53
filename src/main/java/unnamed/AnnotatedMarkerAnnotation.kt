package unnamed

/** Missing type, written from its users: the marker annotation that Annotated carries under the name AnnotatedMarker, which in this package is an interface. */
annotation class AnnotatedMarkerAnnotation
