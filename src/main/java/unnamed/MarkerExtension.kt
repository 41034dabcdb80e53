/*
 * Declares a BaseMarker<Any?> subtype with no members, tagged with three annotations.
 */
package unnamed

@Tracked
@ExperimentalMarker
@DocumentedMarker
interface MarkerExtension : BaseMarker<Any?>
