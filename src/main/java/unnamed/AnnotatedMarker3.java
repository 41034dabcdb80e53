/*
 * Package-private, empty interface whose only content is the InterfaceMarker annotation.
 */
package unnamed;

@InterfaceMarker
interface AnnotatedMarker3
{
}
