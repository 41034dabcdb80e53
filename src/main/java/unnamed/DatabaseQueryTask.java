/*
 * Defers one of three actions until invoke runs: opening a database connection limited to
 * read-only queries, opening a plain connection, or passing a state's current string to a function
 * and returning Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;

import kotlin.Unit;

public final class DatabaseQueryTask implements ValueThunk {
    public final int index;
    public final Object obj1;
    public final Object obj2;

    public DatabaseQueryTask(Object obj, Object obj2, int i) {
        this.index = i;
        this.obj1 = obj;
        this.obj2 = obj2;
    }

    @Override
    public final Object invoke() {
        // obj1 holds the driver or the function and obj2 the file name or the state, but the local
        // names are swapped, so the local obj2 here is the field obj1.
        int i = this.index;
        Object obj = this.obj2;
        Object obj2 = this.obj1;
        switch (i) {
            case 0:
                SQLiteConnection nullableCallback = ((SQLiteDriver) obj2).open((String) obj);
                SQLite.execSQL(nullableCallback, "PRAGMA query_only = 1");
                return nullableCallback;
            case 1:
                return ((SQLiteDriver) obj2).open((String) obj);
            default:
                ((UnaryFunction) obj2).invoke((String) ((MutableState) obj).getValue());
                return Unit.INSTANCE;
        }
    }
}
