/*
 * Adds no members; implementers are simply LocationProvider instances.
 */
package unnamed;

public interface ExtendedTypeAlias extends LocationProvider {
}
