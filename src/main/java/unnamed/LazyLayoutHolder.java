/*
 * Mutable holder for one lazy layout item provider, which stays null until assigned.
 */
package unnamed;

public final class LazyLayoutHolder {

    public androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider itemProvider;
}
