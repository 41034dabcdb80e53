/*
 * Empty interface carrying ExperimentalMarker and RuntimeMarker3.
 */
package unnamed

@ExperimentalMarker
@RuntimeMarker3
interface TokenAnnotation
