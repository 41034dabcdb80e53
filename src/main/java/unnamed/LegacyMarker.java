/*
 * Deprecated empty marker interface; implementing it adds no methods.
 */
package unnamed;

@Deprecated
public interface LegacyMarker {}
