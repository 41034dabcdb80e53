/*
 * Internal interface with no members, tagged with RetainedMarker.
 */
package unnamed

@RetainedMarker
internal interface Hidden
