package unnamed

/**
 * SOURCE-retained annotation.
 *
 * Discarded during compilation — not present in the class file at all.
 */
@MetaAnnotation
@Retention(AnnotationRetention.SOURCE)
annotation class SourceRetainedAnnotation
