/*
 * Empty interface carrying only the BridgeAnnotation marker, with no members of its own.
 */
package unnamed

@BridgeAnnotation
interface BridgeMarker
