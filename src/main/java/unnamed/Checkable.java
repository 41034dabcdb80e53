/*
 * A single test that callers use to ask whether an implementation's condition is met.
 */
package unnamed;

public interface Checkable {
    boolean isSatisfied();
}
