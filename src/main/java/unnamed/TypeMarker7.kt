/*
 * A runtime-retained annotation that can be applied only to classes.
 */
package unnamed

@MetaAnnotation
@ScopedAnnotationMarker
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
@RuntimeAnnotation
annotation class TypeMarker7()
