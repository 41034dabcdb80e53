package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Fun interface, so a lambda taking controller and destination can implement it. As a
 * destination-changed listener it hands each change to onNavigated.
 */
public fun interface NavigationListener : NavController.OnDestinationChangedListener {

    public fun onNavigated(controller: NavController, destination: NavDestination)

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        onNavigated(controller, destination)
    }
}
