/*
 * Runs one SQL statement for a single object or for each object of an array or iterable. A
 * subclass supplies the statement through createQuery and fills it for each object through bind.
 * Each call compiles the statement once through the callback, then binds and steps it for each
 * object. When done, it hands the statement to AndroidUnzipDestination.closeStatement, passing
 * along the thrown error on failure before rethrowing it. Null input returns 0 without compiling
 * anything.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractQueryRunner {
    public abstract String createQuery();

    public abstract void bind(SqlCursor sqlCursor, Object obj);

    /**
     * The result is ViewBindings.totalChanges, read only after the statement has been handed to
     * closeStatement.
     */
    public final int handle(@NonNull NullableCallback callback, @Nullable Object obj) {
        if (obj == null) {
            return 0;
        }
        SqlCursor compileStatement = callback.compileStatement(createQuery());
        try {
            bind(compileStatement, obj);
            compileStatement.moveToNext();
        } catch (Throwable th) {
            AndroidUnzipDestination.closeStatement(compileStatement, th);
            throw th;
        }
        AndroidUnzipDestination.closeStatement(compileStatement, null);
        return ViewBindings.totalChanges(callback);
    }

    /**
     * Null elements are skipped and add nothing to the count. An empty array still compiles and
     * hands off the statement, then returns 0.
     */
    public final int handleMultiple(@NonNull NullableCallback callback, @Nullable Object[] objArr) {
        if (objArr == null) {
            return 0;
        }
        SqlCursor compileStatement = callback.compileStatement(createQuery());
        int i = 0;
        try {
            int length = objArr.length;
            for (int i2 = 0; i2 < length; i2++) {
                Object obj = objArr[i2];
                if (obj != null) {
                    bind(compileStatement, obj);
                    compileStatement.moveToNext();
                    // reset lets the same compiled statement be bound and stepped again for the
                    // next element.
                    compileStatement.reset();
                    // Adds the callback's totalChanges after each element, so if it reads 1 after
                    // each of three elements the result is 3.
                    i += ViewBindings.totalChanges(callback);
                }
            }
        } catch (Throwable th) {
            AndroidUnzipDestination.closeStatement(compileStatement, th);
            throw th;
        }
        AndroidUnzipDestination.closeStatement(compileStatement, null);
        return i;
    }

    /**
     * Same loop as the array overload, driven by the iterator.
     */
    public final int handleMultiple(@NonNull NullableCallback callback, @Nullable Iterable<Object> iterable) {
        if (iterable == null) {
            return 0;
        }
        SqlCursor compileStatement = callback.compileStatement(createQuery());
        int i = 0;
        try {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next != null) {
                    bind(compileStatement, next);
                    compileStatement.moveToNext();
                    compileStatement.reset();
                    i += ViewBindings.totalChanges(callback);
                }
            }
        } catch (Throwable th) {
            AndroidUnzipDestination.closeStatement(compileStatement, th);
            throw th;
        }
        AndroidUnzipDestination.closeStatement(compileStatement, null);
        return i;
    }
}
