/*
 * Declares an empty marker interface carrying the AnnotatedMarkerAnnotation annotation.
 */
package unnamed

@AnnotatedMarkerAnnotation
interface Annotated
