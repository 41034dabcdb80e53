package unnamed;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

public final class MeteredNetworkController extends androidx.work.impl.constraints.controllers.a {
    public final int meteredConstraintId;

    static {
        WorkLogger.tagFor("NetworkMeteredCtrlr");
    }

    public MeteredNetworkController(ObservableValueHolder tracker) {
        super(tracker);
        this.meteredConstraintId = 7;
    }

    @Override
    public final int a() {
        return this.meteredConstraintId;
    }

    @Override
    public final boolean b(WorkSpec workSpec) {
        workSpec.getClass();
        // The constraint applies only to work whose required network type is METERED.
        return workSpec.j.a == NetworkType.METERED;
    }

    @Override
    public final boolean c(Object o) {
        NetworkStatus networkState = (NetworkStatus) o;
        networkState.getClass();
        // Gives true when the network is disconnected or not metered. Only a connected, metered
        // network gives false.
        return !networkState.isConnected || !networkState.isMetered;
    }
}
