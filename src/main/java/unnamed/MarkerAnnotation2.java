/*
 * Declares an empty annotation that is itself marked with ExperimentalMarker4.
 */
package unnamed;

@ExperimentalMarker4
public @interface MarkerAnnotation2 {

}
