/*
 * Looks up the settings screen's views once, when bind wraps an already inflated root, and keeps
 * them in public fields for the screen and its listeners. Each field goes through req, so a
 * missing id is handed to ErrorReporter.fail with its resource name instead of leaving a null
 * field. Nothing here inflates or attaches the layout; the caller supplies the root, and getRoot
 * hands the same view back.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.belletec.zhujienote.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial

/** View binding of layout fragment_settings (SettingsFragment and its listeners). */
class SettingsBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The cast to T? is unchecked because T is erased, so a view of a different class is not
     * caught here. It fails with a ClassCastException where the field is assigned. A null lookup
     * goes to the elvis branch, whose message carries the full resource name rather than the bare
     * integer id.
     */
    private fun <T : View> req(id: Int): T = ViewLookup.findChildViewById(rootView, id) as T?
        ?: ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(id))

    /**
     * Field initializers run in declaration order inside the private constructor. All of these
     * lookups therefore happen once, during bind, and reading a field later does no search.
     */
    @JvmField val userInfoCard: MaterialCardView = req(R.id.user_info_card)
    @JvmField val userName: TextView = req(R.id.user_name)
    @JvmField val userTitle: TextView = req(R.id.user_title)
    @JvmField val userAvatarImage: ImageView = req(R.id.user_avatar_image)
    @JvmField val layoutUserAvatarLetter: View = req(R.id.layout_user_avatar_letter)
    @JvmField val textUserAvatar: TextView = req(R.id.text_user_avatar)
    @JvmField val composeLocalScheduledBackup: ComposeView = req(R.id.compose_local_scheduled_backup)
    @JvmField val layoutAbout: LinearLayout = req(R.id.layout_about)
    @JvmField val layoutBackupData: LinearLayout = req(R.id.layout_backup_data)
    @JvmField val layoutRestoreData: LinearLayout = req(R.id.layout_restore_data)
    @JvmField val layoutClearAllData: LinearLayout = req(R.id.layout_clear_all_data)
    @JvmField val layoutHourlyRate: LinearLayout = req(R.id.layout_hourly_rate)
    @JvmField val textHourlyRate: TextView = req(R.id.text_hourly_rate)
    @JvmField val layoutExpenseCategories: LinearLayout = req(R.id.layout_expense_categories)
    @JvmField val layoutRecentProjectCount: LinearLayout = req(R.id.layout_recent_project_count)
    @JvmField val textRecentProjectCount: TextView = req(R.id.text_recent_project_count)
    @JvmField val layoutRecentRecordCount: LinearLayout = req(R.id.layout_recent_record_count)
    @JvmField val textRecentRecordCount: TextView = req(R.id.text_recent_record_count)
    @JvmField val layoutTimeDisplayUnit: LinearLayout = req(R.id.layout_time_display_unit)
    @JvmField val textTimeDisplayUnit: TextView = req(R.id.text_time_display_unit)
    @JvmField val layoutRecordDisplaySortMode: LinearLayout = req(R.id.layout_record_display_sort_mode)
    @JvmField val textRecordDisplaySortMode: TextView = req(R.id.text_record_display_sort_mode)
    @JvmField val layoutHomeTrendIndicator: LinearLayout = req(R.id.layout_home_trend_indicator)
    @JvmField val switchHomeTrendIndicator: SwitchMaterial = req(R.id.switch_home_trend_indicator)
    @JvmField val layoutShowTaskCountBadge: LinearLayout = req(R.id.layout_show_task_count_badge)
    @JvmField val switchShowTaskCountBadge: SwitchMaterial = req(R.id.switch_show_task_count_badge)
    @JvmField val layoutTaskListPriority: LinearLayout = req(R.id.layout_task_list_priority)
    @JvmField val textTaskListPriority: TextView = req(R.id.text_task_list_priority)
    @JvmField val layoutCallRecording: LinearLayout = req(R.id.layout_call_recording)
    @JvmField val switchCallRecording: SwitchMaterial = req(R.id.switch_call_recording)
    @JvmField val layoutCheckUpdate: LinearLayout = req(R.id.layout_check_update)
    @JvmField val textAppVersion: TextView = req(R.id.text_app_version)
    @JvmField val layoutCopyright: LinearLayout = req(R.id.layout_copyright)
    @JvmField val layoutPrivacy: LinearLayout = req(R.id.layout_privacy)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * This is the only way to build the class, since the constructor is private. It accepts
         * any View, and the root's own type is never checked.
         */
        @JvmStatic
        fun bind(view: View): SettingsBinding = SettingsBinding(view)
    }
}
