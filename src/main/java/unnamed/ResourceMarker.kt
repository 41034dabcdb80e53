/*
 * Empty interface that serves only as a marker type.
 */
package unnamed

@ExperimentalMarker2
@ResourceAnnotation
interface ResourceMarker {
}
