/*
 * Declares an annotated interface whose nested Listener interface carries its own annotation.
 */
package unnamed

@ContainerMarker
interface AnnotatedContainer {
    @BridgeAnnotation
    interface Listener
}
