/*
 * Function that runs a database query on the SQLiteConnection it receives, using an id and two
 * ints fixed at construction. Mode 0 routes to the task DAO and any other mode to the time-record
 * DAO. Both calls take the same argument order: id, value, extra, connection.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import com.belletec.zhujienote.data.TaskDao_Impl;
import com.belletec.zhujienote.data.TimeRecordDao_Impl;

public final class DaoInvoker implements UnaryFunction {
    public final int switching_field;
    public final long id;
    public final int value;
    public final int extra;

    public DaoInvoker(long id, int value, int extra, int mode) {
        this.switching_field = mode;
        this.id = id;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        Object b;
        switch (this.switching_field) {
            case 0:
                long j = this.id;
                int i = this.value;
                int i2 = this.extra;
                // The argument must be a SQLiteConnection, or the cast throws ClassCastException.
                SQLiteConnection callback = (SQLiteConnection) obj;
                // Nothing is cached: each invoke runs the query again on the connection passed in
                // and returns its result as is.
                b = TaskDao_Impl.runQuery(j, i, i2, callback);
                break;
            default:
                long j2 = this.id;
                int i3 = this.value;
                int i4 = this.extra;
                SQLiteConnection callback2 = (SQLiteConnection) obj;
                b = TimeRecordDao_Impl.runQuery(j2, i3, i4, callback2);
                break;
        }
        return b;
    }
}
