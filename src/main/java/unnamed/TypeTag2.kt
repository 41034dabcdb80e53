/*
 * Documented class annotation with source retention, which is dropped during compilation.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@java.lang.annotation.Documented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
@DocumentedAnnotation2
@ExperimentalMarker
annotation class TypeTag2
