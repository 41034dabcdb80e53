/*
 * Read-only holder that exposes a value of any type and whether it has been initialized.
 */
package unnamed

public interface LazyValue<T> {

    public val value: Any?

    public val isInitialized: Boolean

}
