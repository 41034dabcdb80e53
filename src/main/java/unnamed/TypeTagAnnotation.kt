package unnamed

/** Missing type, written from its users: the marker annotation that TaggedType carries under the name TypeTag, which in this package is a generic interface. */
annotation class TypeTagAnnotation
