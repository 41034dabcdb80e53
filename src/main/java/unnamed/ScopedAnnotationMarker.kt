package unnamed

/** Missing type, written from its users: the marker annotation that TypeMarker7 and MemberMarker carry under the name ScopedAnnotation, which in this package is an interface. */
annotation class ScopedAnnotationMarker
