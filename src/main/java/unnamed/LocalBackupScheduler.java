/*
 * Saves the local scheduled backup settings chosen in the fragment, then schedules or cancels the
 * matching WorkManager job. Each setting is written to shared preferences and followed by a
 * last-modified update. When the feature is enabled, a unique periodic LocalBackupWorker request
 * is enqueued with a minute or day period; when disabled, both the periodic and the one-time
 * unique backup work are cancelled. In both cases a runnable is finally posted to the fragment's
 * view.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.belletec.zhujienote.LocalScheduledBackupFragment;
import com.belletec.zhujienote.worker.LocalBackupWorker;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class LocalBackupScheduler {
    public final LocalScheduledBackupFragment fragment;

    public LocalBackupScheduler(LocalScheduledBackupFragment localScheduledBackupFragment) {
        this.fragment = localScheduledBackupFragment;
    }

    /**
     * Arguments in order: enabled flag, interval count, default backup type, interval unit and an
     * optional start time in minutes; the getClass calls throw NullPointerException early if
     * either string is null.
     */
    public final Object invokeFive(Object obj, Object obj2, Object obj3, Object obj4, Serializable serializable) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int intValue = ((Integer) obj2).intValue();
        String str = (String) obj3;
        str.getClass();
        String str2 = (String) obj4;
        str2.getClass();
        Integer num = (Integer) serializable;
        LocalScheduledBackupFragment localScheduledBackupFragment = this.fragment;
        PreferencesManager preferencesManager = localScheduledBackupFragment.preferencesManager;
        // Each step re-reads the fragment's preferencesManager and throws Kotlin's
        // uninitialized-property exception if it is unset, so this must run only after the
        // fragment has initialized it.
        if (preferencesManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
            throw null;
        }
        preferencesManager.prefs.edit().putBoolean("local_scheduled_backup_enabled", booleanValue).apply();
        preferencesManager.updateLastModifiedTime();
        PreferencesManager preferencesManager2 = localScheduledBackupFragment.preferencesManager;
        if (preferencesManager2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
            throw null;
        }
        preferencesManager2.prefs.edit().putInt("local_scheduled_backup_interval", intValue).apply();
        preferencesManager2.updateLastModifiedTime();
        PreferencesManager preferencesManager3 = localScheduledBackupFragment.preferencesManager;
        if (preferencesManager3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
            throw null;
        }
        preferencesManager3.prefs.edit().putString("local_scheduled_backup_interval_unit", str2).apply();
        preferencesManager3.updateLastModifiedTime();
        PreferencesManager preferencesManager4 = localScheduledBackupFragment.preferencesManager;
        if (preferencesManager4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
            throw null;
        }
        SharedPreferences prefs = preferencesManager4.prefs;
        // Start time is minutes of the day; anything outside 0..1439 clears it
        if (num != null && num.intValue() >= 0 && num.intValue() < 1440) {
            prefs.edit().putInt("local_scheduled_backup_start_time", num).apply();
        } else {
            prefs.edit().remove("local_scheduled_backup_start_time").apply();
        }
        preferencesManager4.updateLastModifiedTime();
        PreferencesManager preferencesManager5 = localScheduledBackupFragment.preferencesManager;
        if (preferencesManager5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
            throw null;
        }
        preferencesManager5.prefs.edit().putString("local_scheduled_backup_default_type", str).apply();
        preferencesManager5.updateLastModifiedTime();
        if (booleanValue) {
            Context context = localScheduledBackupFragment.requireContext();
            context.getClass();
            Set<Constraints.ContentUriTrigger> contentUriTriggers = kotlin.collections.CollectionsKt.toSet(new LinkedHashSet<Constraints.ContentUriTrigger>());
            // No network is required, all four boolean requirements are false, there are no
            // content URI triggers and both trigger delays are -1.
            Constraints constraints = new Constraints(NetworkType.NOT_REQUIRED, false, false, false, false, -1L, -1L, contentUriTriggers);
            if (str2.equals("minute")) {
                // The first delay defaults to one interval, and a valid start time replaces it as
                // a count of minutes; interval 30 with start time 120 gives 7,200,000 ms.
                long millis = TimeUnit.MINUTES.toMillis(intValue);
                if (num != null && num.intValue() >= 0 && num.intValue() < 1440) {
                    millis = TimeUnit.MINUTES.toMillis((long) num.intValue());
                }
                // WorkManager's minimum periodic interval is 15 minutes, and the period is raised
                // only after the delay was computed: interval 5 with no start time gives a 300,000
                // ms first delay and then a 15-minute period.
                if (intValue < 15) {
                    Log.w("BackupScheduler", "分钟级备份间隔小于15分钟（" + intValue + "），WorkManager不支持，将使用15分钟最小间隔");
                    intValue = 15;
                }
                PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(LocalBackupWorker.class, (long) intValue, TimeUnit.MINUTES);
                // Rejects a delay that, added to the current time in milliseconds, would pass
                // Long.MAX_VALUE.
                if (Long.MAX_VALUE - System.currentTimeMillis() <= millis) {
                    throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
                }
                builder.setInitialDelay(millis, TimeUnit.MILLISECONDS);
                builder.setConstraints(constraints);
                builder.addTag("local_backup_work");
                PeriodicWorkRequest request = builder.build();
                // CANCEL_AND_REENQUEUE replaces existing work under the same unique name, so
                // saving again restarts the schedule instead of adding a second job.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork("local_backup_work", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, request);
            } else {
                // Any unit other than "minute" is treated as days, and no initial delay is set
                // here, so the stored start time does not affect day-based scheduling.
                PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(LocalBackupWorker.class, (long) intValue, TimeUnit.DAYS);
                builder.setConstraints(constraints);
                builder.addTag("local_backup_work");
                PeriodicWorkRequest request = builder.build();
                WorkManager.getInstance(context).enqueueUniquePeriodicWork("local_backup_work", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, request);
            }
        } else {
            // Disabling cancels both the periodic work and the separate one-time backup work by
            // their unique names.
            Context context2 = localScheduledBackupFragment.requireContext();
            context2.getClass();
            WorkManager workManager = WorkManager.getInstance(context2);
            workManager.cancelUniqueWork("local_backup_work");
            WorkManager workManager2 = WorkManager.getInstance(context2);
            workManager2.cancelUniqueWork("local_backup_onetime_work");
        }
        // The runnable is posted only while the fragment still has a view; it then runs later on
        // the UI thread.
        View view = localScheduledBackupFragment.getView();
        if (view != null) {
            view.post(new FragmentRunnable(localScheduledBackupFragment, 0));
        }
        return kotlin.Unit.INSTANCE;
    }
}
