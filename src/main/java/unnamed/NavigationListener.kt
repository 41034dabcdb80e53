package unnamed

import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Fun interface, so a lambda taking controller and destination can implement it.
 */
public fun interface NavigationListener {

    public fun onNavigated(controller: NavController, destination: NavDestination)
}
