/*
 * Holds the single SharedState created when this class initializes, reachable through INSTANCE.
 */
package unnamed;

public abstract class SharedHolder {
    public static final SharedState INSTANCE = new SharedState();
}
