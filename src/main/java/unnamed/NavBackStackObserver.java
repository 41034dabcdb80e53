package unnamed;

import androidx.lifecycle.Lifecycle$Event;

import java.util.List;
import androidx.lifecycle.Lifecycle;

/**
 * Calls navigator.b().a(entry) on resume or destroy, depending on whether entry is in the list
 * from e_2.
 */
public final class NavBackStackObserver implements LifecycleEventListener {
    public final androidx.navigation.fragment.b navigator;
    public final androidx.navigation.c entry;

    public NavBackStackObserver(androidx.navigation.fragment.b navigator, androidx.navigation.c entry) {
        this.navigator = navigator;
        this.entry = entry;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, Lifecycle$Event event) {
        androidx.navigation.h navigator = this.navigator;
        navigator.getClass();
        androidx.navigation.c entry = this.entry;
        entry.getClass();
        // On resume it fires only while the entry is still listed; on destroy only once it has
        // left the list.
        if (event == Lifecycle$Event.ON_RESUME && ((List) navigator.b().e_2.getValue()).contains(entry)) {
            navigator.b().a(entry);
        }
        if (event == Lifecycle$Event.ON_DESTROY && !((List) navigator.b().e_2.getValue()).contains(entry)) {
            navigator.b().a(entry);
        }
    }
}
