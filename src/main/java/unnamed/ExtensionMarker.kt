/*
 * Declares an empty ExtensionBase subtype, annotated with ExtensionAnnotation2, adding no members.
 */
package unnamed

@ExtensionAnnotation2
interface ExtensionMarker : ExtensionBase
