/*
 * Empty interface marked only with the MemberMarker2 annotation.
 */
package unnamed

@MemberMarker2
interface ProcessMarker
