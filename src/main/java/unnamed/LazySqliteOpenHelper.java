/*
 * Implements SqliteDatabase over a delegate held in a LazyValue, whose initializer is a
 * TaskDispatcher given this object and code 6. getWritableDb reads the delegate's value on every
 * call. close and setWriteAheadLoggingEnabled act on the delegate only when isInitialized reports
 * true, so neither of them builds it.
 */
package unnamed;

import android.content.Context;

public final class LazySqliteOpenHelper implements SqliteDatabase {
    public final Context context;
    public final String name;
    public final ItemTouchCallback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;
    public final LazyValue delegate;
    public boolean writeAheadLoggingEnabled;

    public LazySqliteOpenHelper(Context context, String name, ItemTouchCallback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        // getClass throws NullPointerException for a null context or callback before any field is
        // set; name is not checked and may be null.
        context.getClass();
        callback.getClass();
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        this.delegate = kotlin.a.a(new TaskDispatcher(this, 6));
    }

    @Override
    public final SupportDatabase getWritableDb() {
        return ((androidx.sqlite.db.framework.a) this.delegate.getValue()).a(true);
    }

    @Override
    public final void close() {
        LazyValue lazyValue = this.delegate;
        if (lazyValue.isInitialized()) {
            ((androidx.sqlite.db.framework.a) lazyValue.getValue()).close();
        }
    }

    @Override
    public final String getDatabaseName() {
        return this.name;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        LazyValue lazyValue = this.delegate;
        if (lazyValue.isInitialized()) {
            ((androidx.sqlite.db.framework.a) lazyValue.getValue()).setWriteAheadLoggingEnabled(enabled);
        }
        // The flag is recorded whether or not the delegate exists yet, so this object keeps the
        // last requested setting.
        this.writeAheadLoggingEnabled = enabled;
    }
}
