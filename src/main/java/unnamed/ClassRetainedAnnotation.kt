package unnamed

/**
 * CLASS-retained annotation.
 *
 * The compiler writes this into the class file but it's not visible at runtime.
 */
@MetaAnnotation
@Retention(AnnotationRetention.BINARY)
@MetaAnnotation3
annotation class ClassRetainedAnnotation
