/*
 * Watches the lifecycle of one back-stack entry on behalf of a fragment navigator. Each event
 * re-reads the current back stack, so one observer instance covers both an entry that finished
 * arriving and one that finished being popped.
 */
package androidx.navigation;

import androidx.lifecycle.Lifecycle.Event;

import java.util.List;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Calls navigator.getState().markTransitionComplete(entry) on resume or destroy, depending on
 * whether entry is in the list from getBackStack().
 */
public final class NavBackStackObserver implements LifecycleEventObserver {
    public final androidx.navigation.fragment.FragmentNavigator navigator;
    public final NavBackStackEntry entry;

    public NavBackStackObserver(androidx.navigation.fragment.FragmentNavigator navigator, NavBackStackEntry entry) {
        this.navigator = navigator;
        this.entry = entry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Navigator navigator = this.navigator;
        // getClass() is used only as a null check: a null navigator or entry throws
        // NullPointerException here, before any state is read.
        navigator.getClass();
        NavBackStackEntry entry = this.entry;
        entry.getClass();
        // A resume counts only while the entry is still listed. Every other event, and a resume
        // after the entry was popped, falls through.
        if (event == Lifecycle.Event.ON_RESUME && ((List) navigator.getState().getBackStack().getValue()).contains(entry)) {
            navigator.getState().markTransitionComplete(entry);
        }
        // A destroy counts only once the entry has left the list. A destroy while it is still
        // listed leaves the transition open.
        if (event == Lifecycle.Event.ON_DESTROY && !((List) navigator.getState().getBackStack().getValue()).contains(entry)) {
            navigator.getState().markTransitionComplete(entry);
        }
    }
}
