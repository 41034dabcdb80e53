package unnamed

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The NavController of the NavHostFragment that holds a fragment. The callers use five names for
 * this one lookup.
 */
object NavigationHelper {
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun findController(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun navController(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun getNavController(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun from(fragment: Fragment): NavController = findNavController(fragment)

    /** An IntOffset in its packed form: [x] high, [y] low (Compose's packInts). */
    @JvmStatic
    fun packOffset(x: Int, y: Int): Long = androidx.compose.ui.util.packInts(x, y)
}
