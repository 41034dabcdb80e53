/*
 * WorkManager constraint controller for work that requires a metered network: it claims only such
 * WorkSpecs and holds them back until the tracked network state is both connected and metered.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

public final class MeteredNetworkController extends androidx.work.impl.constraints.controllers.BaseConstraintController {
    public final int meteredConstraintId;

    static {
        Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public MeteredNetworkController(ConstraintTracker tracker) {
        super(tracker);
        // Fixed at 7 here and handed back unchanged by getReason.
        this.meteredConstraintId = 7;
    }

    @Override
    public final int getReason() {
        return this.meteredConstraintId;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        workSpec.getClass();
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(Object o) {
        NetworkState networkState = (NetworkState) o;
        networkState.getClass();
        // Example: connected but unmetered Wi-Fi gives true, so the work stays constrained.
        return !networkState.isConnected() || !networkState.isMetered();
    }
}
