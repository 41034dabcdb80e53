/*
 * Routes a click on the home screen to one destination chosen by the integer type fixed at
 * construction: a task-list dialog, the user editor, a new record, the record list with or without
 * a start-of-day date, or the project screen. Every branch returns right after its single dialog
 * show or navigation, and all navigation goes through NavigationHelper.findNavController with the
 * home fragment.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.belletec.zhujienote.HomeFragment
import com.belletec.zhujienote.R
import com.belletec.zhujienote.TaskListDialogFragment
import com.belletec.zhujienote.logger.LokiLogger
import java.util.Calendar

class NavigationClickListener(val fragment: HomeFragment, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Before the dialog shows, the floating button is hidden and the overlay set to
                // GONE (8).
                val dialog: DialogFragment = TaskListDialogFragment()
                (fragment.binding.fab as FloatingActionButton).hide()
                (fragment.binding.overlay as FrameLayout).setVisibility(8)
                dialog.show(fragment.parentFragmentManager, "TaskListDialog")
                return
            }
            1 -> {
                // Logging is skipped when LokiLogger reports it is not initialized; navigation
                // happens either way.
                if (LokiLogger.isInitialized()) {
                    LokiLogger.getInstance().info(
                        "查看用户信息",
                        mapOf("module" to "user", "action" to "view", "screen" to "HomeFragment")
                    )
                }
                // The editor always gets isEditMode true; userId is added only when the login
                // state has one, so a logged-out user opens it without that key.
                val bundle = Bundle()
                bundle.putBoolean("isEditMode", true)
                val userId: String? = fragment.loginStateManager.getUserId()
                if (userId != null) {
                    bundle.putString("userId", userId)
                }
                NavigationHelper.findNavController(fragment)
                    .navigate(R.id.action_navigation_home_to_createUserFragment, bundle, null)
                return
            }
            // Type 2 runs exactly the same steps as type 1.
            2 -> {
                if (LokiLogger.isInitialized()) {
                    LokiLogger.getInstance().info(
                        "查看用户信息",
                        mapOf("module" to "user", "action" to "view", "screen" to "HomeFragment")
                    )
                }
                val bundle = Bundle()
                bundle.putBoolean("isEditMode", true)
                val userId: String? = fragment.loginStateManager.getUserId()
                if (userId != null) {
                    bundle.putString("userId", userId)
                }
                NavigationHelper.findNavController(fragment)
                    .navigate(R.id.action_navigation_home_to_createUserFragment, bundle, null)
                return
            }
            3 -> {
                val bundle = Bundle()
                // startDate is the click time in epoch milliseconds.
                bundle.putLong("startDate", System.currentTimeMillis())
                NavigationHelper.findNavController(fragment)
                    .navigate(R.id.action_navigation_home_to_addRecordFragment, bundle, null)
                return
            }
            4 -> {
                NavigationHelper.findNavController(fragment)
                    .navigate(R.id.action_navigation_home_to_navigation_record, null, null)
                return
            }
            5 -> {
                val calendar: Calendar = Calendar.getInstance()
                // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so 15:42 today
                // becomes 00:00 today; fields 13 (SECOND) and 14 (MILLISECOND) with 0 go to
                // HashUtils.calendarMillis, whose result is passed as selectedDate.
                calendar.set(11, 0)
                calendar.set(12, 0)
                val selectedDate: Long = HashUtils.calendarMillis(
                    calendar,
                    13,
                    0,
                    14,
                    0
                )
                val bundle = Bundle()
                bundle.putLong("selectedDate", selectedDate)
                NavigationHelper.findNavController(fragment)
                    .navigate(R.id.action_navigation_home_to_navigation_record, bundle, null)
                return
            }
            else -> {
                // Any type outside 0 to 5, negative ones included, opens the project screen
                // without arguments.
                NavigationHelper.findNavController(fragment)
                    .navigate(R.id.action_navigation_home_to_navigation_project, null, null)
                return
            }
        }
    }
}
