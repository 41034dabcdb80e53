/*
 * Forwards a callback to ConnectivityManager so that it follows the system default network; the
 * platform call needs API 24 or later.
 */
package unnamed;

import android.net.ConnectivityManager;
import androidx.annotation.NonNull;

public abstract class NetworkCallbacks {
    @ApiMethod
    public static final void registerDefaultCallback(@NonNull ConnectivityManager connectivityManager, @NonNull ConnectivityManager.NetworkCallback networkCallback) {
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }
}
