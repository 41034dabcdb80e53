/*
 * Declares an internal interface with no members, annotated with PackageScope.
 */
package unnamed

@PackageScope
internal interface PackageMarker
