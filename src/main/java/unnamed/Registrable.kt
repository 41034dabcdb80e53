/*
 * Public interface adding nothing beyond what BaseRegistrable declares.
 */
package unnamed

public interface Registrable : BaseRegistrable
