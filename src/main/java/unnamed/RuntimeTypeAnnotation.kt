/*
 * Declares a runtime-retained annotation restricted to classes and also marked with
 * ExperimentalMarker.
 */
package unnamed

@AnnotationMarker
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
@ExperimentalMarker
public annotation class RuntimeTypeAnnotation
