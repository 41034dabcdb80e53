/*
 * Package-private interface with no members, carrying only the ExtensionAnnotation2 annotation.
 */
package unnamed;

@ExtensionAnnotation2
interface TypeMarker8 {
}
