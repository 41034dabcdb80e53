/*
 * Gives access to a current StateHolder and a reset operation.
 */
package unnamed;

public interface Resettable<M> {
    StateHolder getCurrent();

    void reset();
}
