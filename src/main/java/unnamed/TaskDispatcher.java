package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.room.RoomDatabase;

import com.belletec.zhujienote.AddRecordFragment;
import com.belletec.zhujienote.BackupHistoryFragment;
import com.belletec.zhujienote.EditRecordFragment;
import com.belletec.zhujienote.HomeFragment;
import com.belletec.zhujienote.InitialSetupFragment;
import com.belletec.zhujienote.service.PreferencesSyncService;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * The target's type must match the selector. A mismatched pair fails with ClassCastException,
 * which reaches the caller unwrapped.
 */
public final class TaskDispatcher implements ValueThunk {
    public final int selector;
    public final Object target;

    public TaskDispatcher(Object object, int selector) {
        this.selector = selector;
        this.target = object;
    }

    @Override
    public final Object invoke() {
        try {
            int selector = this.selector;
            Unit unitValue = Unit.INSTANCE;
            Object object = this.target;
            switch (selector) {
                // Cases 0 and 5 build the same multi-select image GET_CONTENT intent and differ
                // only in which launcher starts it.
                case 0: {
                    AddRecordFragment addRecordFragment = (AddRecordFragment)object;
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    intent.addCategory("android.intent.category.OPENABLE");
                    addRecordFragment.takePhotoLauncher.launch(intent);
                    return unitValue;
                }
                case 1: {
                    NavigationHelper.findNavController((BackupHistoryFragment)object).navigateUp();
                    return unitValue;
                }
                case 2: {
                    ((UserDetailFragment)object).dismiss();
                    return unitValue;
                }
                // Unlike the other action cases, this returns null rather than Unit.INSTANCE.
                case 3: {
                    ((androidx.fragment.app.FragmentActivity)object).reportFullyDrawn();
                    return null;
                }
                case 4: {
                    // SQLite's ":memory:" name gives a database that lives only while its
                    // connection is open.
                    return ((DatabaseFactory)object).create(":memory:");
                }
                case 5: {
                    EditRecordFragment editRecordFragment = (EditRecordFragment)object;
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    intent.addCategory("android.intent.category.OPENABLE");
                    editRecordFragment.documentPicker.launch(intent);
                    return unitValue;
                }
                case 6: {
                    LazySqliteOpenHelper lazyHelper = (LazySqliteOpenHelper)object;
                    String name = lazyHelper.name;
                    SQLiteOpenHelper openHelper;
                    // The no-backup directory is used only when a name exists and the flag is set.
                    // A null name makes SQLiteOpenHelper keep the database in memory.
                    if (name != null && lazyHelper.useNoBackupDirectory) {
                        Context context = lazyHelper.context;
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        File file = new File(Objects.requireNonNull(noBackupFilesDir), name);
                        Context helperContext = lazyHelper.context;
                        String absolutePath = file.getAbsolutePath();
                        DatabaseRefHolder refHolder = new DatabaseRefHolder(3);
                        SupportSQLiteOpenHelper.Callback callback = lazyHelper.callback;
                        boolean allowDataLossOnRecovery = lazyHelper.allowDataLossOnRecovery;
                        openHelper = new androidx.sqlite.db.framework.a(helperContext, absolutePath, refHolder, callback, allowDataLossOnRecovery);
                    } else {
                        Context context = lazyHelper.context;
                        String helperName = lazyHelper.name;
                        DatabaseRefHolder refHolder = new DatabaseRefHolder(3);
                        SupportSQLiteOpenHelper.Callback callback = lazyHelper.callback;
                        boolean allowDataLossOnRecovery = lazyHelper.allowDataLossOnRecovery;
                        openHelper = new androidx.sqlite.db.framework.a(context, helperName, refHolder, callback, allowDataLossOnRecovery);
                    }
                    // Write-ahead logging is applied after construction in both branches.
                    openHelper.setWriteAheadLoggingEnabled(lazyHelper.writeAheadLoggingEnabled);
                    return openHelper;
                }
                case 7: {
                    Context context = ((HomeFragment)object).requireContext();
                    return new PreferencesSyncService(Objects.requireNonNull(context));
                }
                case 8: {
                    NavigationHelper.findNavController((InitialSetupFragment)object)
                            .navigate(com.belletec.zhujienote.R.id.action_initialSetupFragment_to_createUserFragment, null, null);
                    return unitValue;
                }
                case 9: {
                    androidx.room.coroutines.d pending = (androidx.room.coroutines.d)object;
                    return pending.a_3.f(pending.b);
                }
                case 10: {
                    ((Runnable)object).run();
                    return unitValue;
                }
                case 11: {
                    return ((Callable)object).call();
                }
                // Selector 12 returns the target unchanged.
                case 12: {
                    break;
                }
                // The compiled statement replaces object, so it is what gets returned.
                case 13: {
                    SharedStatement sharedStatement = (SharedStatement)object;
                    String sql = sharedStatement.createQuery();
                    object = ((RoomDatabase)sharedStatement.database).compileStatement(sql);
                    break;
                }
                // Any other selector, negatives included, treats the target as a ContextHolder.
                // Mode 0 is Context.MODE_PRIVATE.
                default: {
                    return ((Context)((ContextHolder)object).context).getSharedPreferences("time_point_preferences", 0);
                }
            }
            return object;
        } catch (Throwable thrown) {
            // Checked exceptions, such as one from Callable.call, reach the caller as the original
            // Throwable, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from Callable.call()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
