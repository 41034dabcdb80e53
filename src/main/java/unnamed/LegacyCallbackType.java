/*
 * Deprecated interface that adds nothing beyond LifecycleEventObserver.
 */
package unnamed;

import androidx.lifecycle.LifecycleEventObserver;

@Deprecated
public interface LegacyCallbackType extends LifecycleEventObserver {
}
