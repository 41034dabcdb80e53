package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.belletec.zhujienote.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Keeps the bottom navigation's selected tab in step with the destination. Only destinations in
 * the map select a tab; the change is posted so it runs after the navigation has settled.
 */
class NavSelectionListener(
    private val destinationToMenu: Map<Int, Int>,
    private val activity: Activity
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val itemId = destinationToMenu[destination.id] ?: return
        val bottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation) ?: return
        bottomNavigationView.post {
            if (!activity.isDestroyed && !activity.isFinishing) {
                // Checked, not selected: selecting would run the tab listener and navigate again.
                bottomNavigationView.menu.findItem(itemId)?.isChecked = true
            }
        }
    }
}
