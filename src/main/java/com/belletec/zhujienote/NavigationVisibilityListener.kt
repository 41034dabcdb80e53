/*
 * Responds to each navigation change by showing or hiding the activity's bottom navigation bar.
 * Destinations on a fixed hide list set the bar to GONE. For any other destination the bar is
 * shown when it already has a selected item. Reaching a main tab for the first time also wires the
 * bottom navigation to the saved nav controller. When no item is selected yet, the decision is
 * left to updateBottomNavigationVisibility in a coroutine.
 */
package com.belletec.zhujienote

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.launch
import unnamed.NavigationListener

/**
 * 导航监听器，用于控制底部导航栏的显示/隐藏
 */
class NavigationVisibilityListener(
    private val activity: MainActivity
) : NavigationListener {
    override fun onNavigated(navController: NavController, destination: NavDestination) {
        // 检查 Activity 状态
        if (activity.isDestroyed || activity.isFinishing) return

        val destId = destination.id
        val hideDestinations = arrayOf(
            R.id.splashFragment,
            R.id.initialSetupFragment,
            R.id.createUserFragment,
            R.id.projectDetailFragment,
            R.id.addProjectFragment,
            R.id.editProjectFragment,
            R.id.subProjectDetailFragment,
            R.id.addSubProjectFragment,
            R.id.addRecordFragment,
            R.id.recordDetailFragment,
            R.id.editRecordFragment,
            R.id.settingsFragment,
            R.id.aboutFragment,
            R.id.localScheduledBackupFragment,
            R.id.backupHistoryFragment,
            R.id.templateManagementFragment,
            R.id.templateEditFragment
        )
        if (destId in hideDestinations) {
            val navView = activity.bottomNavigationView
            if (navView != null && !activity.isDestroyed && !activity.isFinishing) {
                navView.visibility = View.GONE
            }
        } else {
            val navView = activity.bottomNavigationView
            if (navView != null && !activity.isDestroyed && !activity.isFinishing) {
                // Only these five tab destinations count as main pages; a destination on neither
                // list still shows the bar but never triggers setup.
                val mainDestinations = arrayOf(
                    R.id.navigation_home,
                    R.id.navigation_record,
                    R.id.navigation_project,
                    R.id.navigation_report,
                    R.id.navigation_settings
                )
                val isMainPage = destId in mainDestinations
                val lastKnownId = navView.selectedItemId
                // A selected item id of 0 is taken to mean the menu has no selection yet, so
                // visibility is left to the activity's own update rather than forced visible.
                if (lastKnownId != 0) {
                    navView.visibility = View.VISIBLE
                    // 仅在主页面（排除 splash 等）且未设置过时配置，避免重复触发
                    if (isMainPage && !activity.navigationSetUp) {
                        // Setup needs the saved controller; when it is null, no setup is attempted
                        // on this navigation.
                        val savedNavController = activity.navController
                        if (savedNavController != null) {
                            activity.setupBottomNavigation(savedNavController)
                        }
                    }
                } else {
                    activity.lifecycleScope.launch {
                        activity.updateBottomNavigationVisibility(isMainPage)
                    }
                }
            }
        }
    }
}
