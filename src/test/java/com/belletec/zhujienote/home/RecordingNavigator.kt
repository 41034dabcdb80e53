package com.belletec.zhujienote.home

import androidx.navigation.NavDestination
import androidx.navigation.Navigator

/** Test navigator for the graph's fragment destinations: records where navigation went, shows nothing. */
@Navigator.Name("fragment")
class RecordingNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}
