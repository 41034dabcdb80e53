/*
 * Extends ExtendedMarkerBase without adding members, which gives it a distinct subtype.
 */
package unnamed

public interface ExtendedMarker2 : ExtendedMarkerBase
