/*
 * Source-retained annotation, so it is absent from class files and from reflection.
 */
package unnamed

@MetaAnnotation
@Retention(AnnotationRetention.SOURCE)
annotation class SourceAnnotation2
