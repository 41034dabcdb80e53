/*
 * Defines a binary-retained annotation that applies to functions and value parameters.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@AnnotationMarker
@ParameterMarker
@ExperimentalMarker
@MetaAnnotation
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class ParamHint
