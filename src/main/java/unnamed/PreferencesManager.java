/*
 * Reads and writes app settings in a SharedPreferences file, which is per tab when a tab id is
 * given, and supplies a default for each absent key. List settings are kept as comma-joined
 * strings, while report and local backup histories are kept as Gson JSON. The call-recording and
 * category setters also stamp last_modified_at. exportPreferencesJson maps the stored keys to
 * camelCase JSON fields, and importPreferences maps the same fields back, writing only those
 * present.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belletec.zhujienote.data.ReportHistoryItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class PreferencesManager {
    /**
     * Categories returned when none are stored; the static block builds this list once.
     */
    public static final List defaultCategories;
    public final Context context;
    public final SharedPreferences prefs;

    public PreferencesManager(Context context, String tabId) {
        this.context = context;
        // A null tabId uses the shared file; otherwise each tab gets its own file, so tab "a" uses
        // zhujienote_prefs_a. Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(tabId != null ? "zhujienote_prefs_" + tabId : "zhujienote_prefs", 0);
    }

    public final Float getFabPositionX() {
        // Float.MIN_VALUE marks a position that was never stored
        float v = this.prefs.getFloat("fab_position_x", Float.MIN_VALUE);
        // A stored coordinate exactly equal to Float.MIN_VALUE would also read back as null.
        return v != Float.MIN_VALUE ? Float.valueOf(v) : null;
    }

    public final Float getFabPositionY() {
        // X and Y are read separately, so one can be null while the other is set.
        float v = this.prefs.getFloat("fab_position_y", Float.MIN_VALUE);
        return v != Float.MIN_VALUE ? Float.valueOf(v) : null;
    }

    public final String getLocalBackupCustomPath() {
        String v = this.prefs.getString("local_backup_custom_path", null);
        // An empty stored path is treated like no path, so callers get null in both cases.
        if (v == null || v.length() == 0) {
            return null;
        }
        return v;
    }

    public final String getRecordDisplaySortMode() {
        String v = this.prefs.getString("record_display_sort_mode", "start_time");
        // Falls back to start_time when the key is absent; getTimeDisplayUnit does the same with
        // hour.
        return v == null ? "start_time" : v;
    }

    public final String getTimeDisplayUnit() {
        String v = this.prefs.getString("time_display_unit", "hour");
        return v == null ? "hour" : v;
    }

    public final boolean isCallRecordingEnabled() {
        // Defaults to the app's BuildConfig.DEBUG flag
        boolean isDebug = false;
        try {
            // The flag is read by reflection from the BuildConfig class named after the package.
            // If that class or field can't be found, the default stays false. A stored value
            // always takes precedence over this default.
            isDebug = Class.forName(this.context.getPackageName() + ".BuildConfig").getField("DEBUG").getBoolean(null);
        } catch (Exception unused) {
        }
        return this.prefs.getBoolean("call_recording_enabled", isDebug);
    }

    public final List getTaskListPriority() {
        SharedPreferences sharedPreferences = this.prefs;
        String savedPrefs = sharedPreferences.getString("task_list_priority", null);
        // A stored empty string counts as nothing stored. Empty pieces are dropped, so "a,,b,"
        // splits into [a, "", b, ""] and yields [a, b].
        if (savedPrefs != null && savedPrefs.length() > 0) {
            Iterable parts = StringsKt.split(savedPrefs, new String[]{","}, false, 0);
            ArrayList filtered = new ArrayList();
            for (Object element : parts) {
                if (((String) element).length() > 0) {
                    filtered.add(element);
                }
            }
            return filtered;
        }
        // With nothing stored this fixed order is returned, and exportPreferencesJson then writes
        // the same order.
        List defaults = CollectionsKt.listOf(new String[]{"overdue", "not_overdue", "not_reach_start_date", "non_date"});
        return defaults;
    }

    public final List<String> getExpenseCategories() {
        SharedPreferences sharedPreferences = this.prefs;
        String savedCategories = sharedPreferences.getString("expense_categories", null);
        // An empty stored string gives the defaults. A string of only commas, such as ",,", gives
        // an empty list instead.
        if (savedCategories != null && savedCategories.length() > 0) {
            Iterable parts = StringsKt.split(savedCategories, new String[]{","}, false, 0);
            ArrayList filtered = new ArrayList();
            for (Object element : parts) {
                if (((String) element).length() > 0) {
                    filtered.add(element);
                }
            }
            return filtered;
        }
        // Every caller without stored categories receives this same shared instance.
        return defaultCategories;
    }

    public final void setCallRecordingEnabled(boolean enabled) {
        this.prefs.edit().putBoolean("call_recording_enabled", enabled).apply();
        // The flag and the timestamp go through two separate editors, each applied on its own.
        updateLastModifiedTime();
    }

    public final void updateLastModifiedTime() {
        // Stored as epoch milliseconds. exportPreferencesJson writes it out and importPreferences
        // restores it.
        long currentTime = System.currentTimeMillis();
        this.prefs.edit().putLong("last_modified_at", currentTime).apply();
    }

    public final void setExpenseCategories(ArrayList list) {
        // A limit of -1 means no truncation, so "..." is never added. A category that contains a
        // comma would come back as two categories when read.
        String categoriesStr = CollectionsKt.joinToString(list, ",", "", "", -1, "...", null);
        this.prefs.edit().putString("expense_categories", categoriesStr).apply();
        updateLastModifiedTime();
    }

    @NonNull
    public final List<ReportHistoryItem> getReportHistory() {
        SharedPreferences sharedPreferences = this.prefs;
        String savedHistory = sharedPreferences.getString("report_history", null);
        // Stays the immutable empty list when nothing is stored, when parsing throws, or when Gson
        // returns null, as for the JSON text null.
        List historyList = EmptyList.INSTANCE;
        if (savedHistory != null && savedHistory.length() > 0) {
            try {
                Gson gson = new Gson();
                // Builds List<ReportHistoryItem> at runtime so that Gson creates ReportHistoryItem
                // objects instead of generic maps.
                Type listType = TypeToken.getParameterized(List.class, ReportHistoryItem.class).getType();
                List list = (List) gson.fromJson(savedHistory, listType);
                if (list != null) {
                    historyList = list;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return historyList;
    }

    public final void addReportHistory(@NonNull ReportHistoryItem item) {
        // The result of toMutableList is modified, while getReportHistory may return the immutable EmptyList.
        // Newest entries go to index 0, and the list has no size cap.
        List historyList = CollectionsKt.toMutableList(getReportHistory());
        historyList.add(0, item);
        saveReportHistory(historyList);
    }

    private final void saveReportHistory(List<ReportHistoryItem> list) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(list);
            // commit writes synchronously, unlike the apply calls elsewhere. A failure is only
            // printed, the previously stored history stays, and last_modified_at is not touched.
            this.prefs.edit().putString("report_history", json).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void clearReportHistory() {
        // After removal getReportHistory returns the empty list; the modification time is not
        // updated here.
        this.prefs.edit().remove("report_history").apply();
    }

    public final void saveLocalBackupHistory(List list) {
        try {
            Gson gson = new Gson();
            // Written like report history, with a synchronous commit and no timestamp update;
            // nothing in this class reads this key back.
            String json = gson.toJson(list);
            this.prefs.edit().putString("local_backup_history", json).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final JSONObject exportPreferencesJson() {
        SharedPreferences sharedPreferences = this.prefs;
        try {
            JSONObject root = new JSONObject();
            String recordMode = sharedPreferences.getString("default_record_mode", "manual");
            // Each string default is repeated in a null check, so these fields always hold a
            // string in the output.
            root.put("defaultRecordMode", recordMode != null ? recordMode : "manual");
            root.put("defaultHourlyRate", sharedPreferences.getFloat("default_hourly_rate", 500.0f));
            // Lists are written comma-joined, the same form their getters parse, so import can
            // store the string unchanged.
            root.put("expenseCategories", CollectionsKt.joinToString(getExpenseCategories(), ",", "", "", -1, "...", null));
            root.put("recentProjectCount", sharedPreferences.getInt("recent_project_count", 7));
            root.put("recentRecordCount", sharedPreferences.getInt("recent_record_count", 7));
            String quickAddMode = sharedPreferences.getString("quick_add_mode", "add_record");
            root.put("quickAddMode", quickAddMode != null ? quickAddMode : "add_record");
            root.put("timeDisplayUnit", getTimeDisplayUnit());
            root.put("homeTrendIndicatorEnabled", sharedPreferences.getBoolean("home_trend_indicator_enabled", false));
            root.put("recordDisplaySortMode", getRecordDisplaySortMode());
            // Uses the reflective debug default when the key was never set, so the export holds
            // the effective value.
            root.put("callRecordingEnabled", isCallRecordingEnabled());
            root.put("showCompletedTasks", sharedPreferences.getBoolean("show_completed_tasks", false));
            root.put("taskListPriority", CollectionsKt.joinToString(getTaskListPriority(), ",", "", "", -1, "...", null));
            root.put("showTaskCountBadge", sharedPreferences.getBoolean("show_task_count_badge", true));
            Float fabX = getFabPositionX();
            // FAB coordinates are written only when stored, so an import of this JSON leaves an
            // unset position unset.
            if (fabX != null) {
                root.put("fabPositionX", fabX.floatValue());
            }
            Float fabY = getFabPositionY();
            if (fabY != null) {
                root.put("fabPositionY", fabY.floatValue());
            }
            root.put("localScheduledBackupEnabled", sharedPreferences.getBoolean("local_scheduled_backup_enabled", false));
            root.put("localScheduledBackupInterval", sharedPreferences.getInt("local_scheduled_backup_interval", 7));
            String intervalUnit = sharedPreferences.getString("local_scheduled_backup_interval_unit", "day");
            root.put("localScheduledBackupIntervalUnit", intervalUnit != null ? intervalUnit : "day");
            String backupType = sharedPreferences.getString("local_scheduled_backup_type", "FULL");
            root.put("localScheduledBackupType", backupType != null ? backupType : "FULL");
            String defaultType = sharedPreferences.getString("local_scheduled_backup_default_type", "FULL");
            root.put("localScheduledBackupDefaultType", defaultType != null ? defaultType : "FULL");
            Integer startTime = sharedPreferences.getInt("local_scheduled_backup_start_time", -1);
            // Only values from 0 to 1439 are exported; the default -1 and anything outside that
            // range are left out.
            if (startTime.intValue() < 0 || startTime.intValue() >= 1440) {
                startTime = null;
            }
            if (startTime != null) {
                root.put("localScheduledBackupStartTime", startTime.intValue());
            }
            String owner = sharedPreferences.getString("gitee_owner", "sample-owner");
            root.put("giteeOwner", owner != null ? owner : "sample-owner");
            String repo = sharedPreferences.getString("gitee_repo", "zhujienote");
            root.put("giteeRepo", repo != null ? repo : "zhujienote");
            // 0 when nothing has ever stamped the time.
            root.put("lastModifiedAt", sharedPreferences.getLong("last_modified_at", 0L));
            return root;
        } catch (Exception e) {
            // Any failure returns a fresh empty object, never a partly filled root.
            Log.e("PreferencesManager", "序列化偏好设置失败", e);
            return new JSONObject();
        }
    }

    public final void importPreferences(JSONObject json) {
        SharedPreferences sharedPreferences = this.prefs;
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Only fields present in the JSON are written; every other setting keeps its current
            // value.
            if (json.has("defaultRecordMode")) {
                editor.putString("default_record_mode", json.getString("defaultRecordMode"));
            }
            if (json.has("defaultHourlyRate")) {
                // JSON numbers are read as double and narrowed to float for storage.
                editor.putFloat("default_hourly_rate", (float) json.getDouble("defaultHourlyRate"));
            }
            if (json.has("expenseCategories")) {
                editor.putString("expense_categories", json.getString("expenseCategories"));
            }
            if (json.has("recentProjectCount")) {
                editor.putInt("recent_project_count", json.getInt("recentProjectCount"));
            }
            if (json.has("recentRecordCount")) {
                editor.putInt("recent_record_count", json.getInt("recentRecordCount"));
            }
            if (json.has("quickAddMode")) {
                editor.putString("quick_add_mode", json.getString("quickAddMode"));
            }
            if (json.has("timeDisplayUnit")) {
                editor.putString("time_display_unit", json.getString("timeDisplayUnit"));
            }
            if (json.has("homeTrendIndicatorEnabled")) {
                editor.putBoolean("home_trend_indicator_enabled", json.getBoolean("homeTrendIndicatorEnabled"));
            }
            if (json.has("recordDisplaySortMode")) {
                editor.putString("record_display_sort_mode", json.getString("recordDisplaySortMode"));
            }
            if (json.has("callRecordingEnabled")) {
                editor.putBoolean("call_recording_enabled", json.getBoolean("callRecordingEnabled"));
            }
            if (json.has("showCompletedTasks")) {
                editor.putBoolean("show_completed_tasks", json.getBoolean("showCompletedTasks"));
            }
            if (json.has("taskListPriority")) {
                // Stored as the comma-joined string; getTaskListPriority splits it when read.
                editor.putString("task_list_priority", json.getString("taskListPriority"));
            }
            if (json.has("showTaskCountBadge")) {
                editor.putBoolean("show_task_count_badge", json.getBoolean("showTaskCountBadge"));
            }
            if (json.has("fabPositionX")) {
                editor.putFloat("fab_position_x", (float) json.getDouble("fabPositionX"));
            }
            if (json.has("fabPositionY")) {
                editor.putFloat("fab_position_y", (float) json.getDouble("fabPositionY"));
            }
            if (json.has("localScheduledBackupEnabled")) {
                editor.putBoolean("local_scheduled_backup_enabled", json.getBoolean("localScheduledBackupEnabled"));
            }
            if (json.has("localScheduledBackupInterval")) {
                editor.putInt("local_scheduled_backup_interval", json.getInt("localScheduledBackupInterval"));
            }
            if (json.has("localScheduledBackupIntervalUnit")) {
                editor.putString("local_scheduled_backup_interval_unit", json.getString("localScheduledBackupIntervalUnit"));
            }
            if (json.has("localScheduledBackupType")) {
                editor.putString("local_scheduled_backup_type", json.getString("localScheduledBackupType"));
            }
            if (json.has("localScheduledBackupDefaultType")) {
                editor.putString("local_scheduled_backup_default_type", json.getString("localScheduledBackupDefaultType"));
            }
            if (json.has("localScheduledBackupStartTime")) {
                // No range check is applied here, but exportPreferencesJson drops values outside 0
                // to 1439.
                editor.putInt("local_scheduled_backup_start_time", json.getInt("localScheduledBackupStartTime"));
            }
            if (json.has("giteeOwner")) {
                editor.putString("gitee_owner", json.getString("giteeOwner"));
            }
            if (json.has("giteeRepo")) {
                editor.putString("gitee_repo", json.getString("giteeRepo"));
            }
            if (json.has("lastModifiedAt")) {
                // Without an incoming timestamp the import time is stamped instead, so every
                // successful import changes last_modified_at.
                editor.putLong("last_modified_at", json.getLong("lastModifiedAt"));
            } else {
                editor.putLong("last_modified_at", System.currentTimeMillis());
            }
            // All puts share one editor and are applied together at the end.
            editor.apply();
        } catch (Exception e) {
            // A wrong-typed field makes a JSON getter throw before apply, so none of this call's
            // changes are saved.
            Log.e("PreferencesManager", "从JSON应用偏好设置失败", e);
        }
    }

    static {
        // Built once when the class loads.
        List categories = CollectionsKt.listOf(new String[]{"交通", "住宿", "餐饮", "行政费用", "其他"});
        defaultCategories = categories;
    }
}
