/*
 * Subtype of NamedSource that adds no members and is usable as a separate type.
 */
package unnamed

@ExperimentalMarker
public interface ExtendedNamedSource : NamedSource
