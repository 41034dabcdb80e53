/*
 * Single-function dispatcher whose kind, fixed at construction, decides how invoke treats its
 * argument. Kinds 0 to 2 run a statement, several kinds pass a SQLiteConnection to a static DAO
 * helper and return its result, some return fixed placeholder values after a null check, and kinds
 * 27 and 28 read a SqlCursor. The caller has to pass an argument of the type its kind casts to, or
 * a ClassCastException follows.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import com.belletec.zhujienote.data.ExpenseDao_Impl;
import com.belletec.zhujienote.data.Project;
import com.belletec.zhujienote.data.ProjectDao_Impl;
import com.belletec.zhujienote.data.SubProject;
import com.belletec.zhujienote.data.SubProjectDao_Impl;
import com.belletec.zhujienote.data.TaskDao_Impl;
import com.belletec.zhujienote.data.TimeRecord;
import com.belletec.zhujienote.data.TimeRecordDao_Impl;
import com.belletec.zhujienote.data.UserDao_Impl;

import kotlin.collections.EmptyList;
import kotlin.collections.builders.SetBuilder;

public final class DaoInvoker2 implements UnaryFunction {
    /**
     * Selects the branch in invoke; any value not matched by 0 to 28 falls through to the user
     * query at the end.
     */
    public final int kind;

    public DaoInvoker2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        int kind = this.kind;
        // Read only by kind 17, which returns true for a null argument and false for anything
        // else.
        boolean isNull = true;
        if (kind == 0) {
            SupportSQLiteStatement sqlStatement = (SupportSQLiteStatement) obj;
            // getClass() here and in later branches is a null check: a null argument throws
            // NullPointerException before any work is done.
            sqlStatement.getClass();
            // Boxes the long that executeInsert returns.
            return sqlStatement.executeInsert();
        }
        if (kind == 1) {
            SupportSQLiteStatement sqlStatement2 = (SupportSQLiteStatement) obj;
            sqlStatement2.getClass();
            // Boxes the int row count that executeUpdateDelete reports.
            return sqlStatement2.executeUpdateDelete();
        }
        if (kind == 2) {
            SupportSQLiteStatement sqlStatement3 = (SupportSQLiteStatement) obj;
            sqlStatement3.getClass();
            sqlStatement3.execute();
            return unitValue;
        }
        if (kind == 3) {
            String str = (String) obj;
            str.getClass();
            return unitValue;
        }
        if (kind == 4) {
            return ExpenseDao_Impl.selectAllExpenseRows((SQLiteConnection) obj);
        }
        if (kind == 5) {
            return ExpenseDao_Impl.deleteAllExpenseRows((SQLiteConnection) obj);
        }
        if (kind == 6) {
            Boolean bool = (Boolean) obj;
            bool.getClass();
            return unitValue;
        }
        if (kind == 7) {
            // This branch neither null-checks nor reads the string; it always returns Unit.
            String str2 = (String) obj;
            return unitValue;
        }
        if (kind == 8) {
            return ProjectDao_Impl.executeDeleteAllProjects((SQLiteConnection) obj);
        }
        if (kind == 9) {
            return ProjectDao_Impl.queryProjectCount((SQLiteConnection) obj);
        }
        if (kind == 10) {
            return ProjectDao_Impl.queryAllProjects((SQLiteConnection) obj);
        }
        if (kind == 11) {
            ((Project) obj).getClass();
            // Placeholder result: the project is only null-checked, and the value returned is
            // always 0.0.
            return Double.valueOf(0.0d);
        }
        if (kind == 12) {
            ((Project) obj).getClass();
            return EmptyList.INSTANCE;
        }
        if (kind == 13) {
            ((SubProject) obj).getClass();
            return unitValue;
        }
        if (kind == 14) {
            ((SubProject) obj).getClass();
            return 0;
        }
        if (kind == 15) {
            ((SubProject) obj).getClass();
            return 0;
        }
        if (kind == 16) {
            ((SubProject) obj).getClass();
            return Double.valueOf(0.0d);
        }
        if (kind == 17) {
            if (obj != null) {
                isNull = false;
            }
            return Boolean.valueOf(isNull);
        }
        if (kind == 18) {
            return SubProjectDao_Impl.deleteAllSubProjectsQuery((SQLiteConnection) obj);
        }
        if (kind == 19) {
            return TaskDao_Impl.queryAllTasks((SQLiteConnection) obj);
        }
        if (kind == 20) {
            return TaskDao_Impl.deleteAllTasks((SQLiteConnection) obj);
        }
        if (kind == 21) {
            return TaskDao_Impl.queryTaskCount((SQLiteConnection) obj);
        }
        if (kind == 22) {
            return TaskDao_Impl.queryTaskRows((SQLiteConnection) obj);
        }
        if (kind == 23) {
            return TimeRecordDao_Impl.queryAllTimeRecords((SQLiteConnection) obj);
        }
        if (kind == 24) {
            return TimeRecordDao_Impl.deleteAllTimeRecords((SQLiteConnection) obj);
        }
        if (kind == 25) {
            return TimeRecordDao_Impl.queryTimeRecordCount((SQLiteConnection) obj);
        }
        if (kind == 26) {
            ((TimeRecord) obj).getClass();
            return Double.valueOf(0.0d);
        }
        if (kind == 27) {
            SqlCursor sqlCursor = (SqlCursor) obj;
            sqlCursor.getClass();
            // Returns the cursor's moveToNext result as a Boolean, moving the cursor one row.
            return Boolean.valueOf(sqlCursor.moveToNext());
        }
        // Default branch: 29 or any other unmatched value, including negatives, runs
        // UserDao_Impl.queryAllUsers.
        if (kind != 28) {
            return UserDao_Impl.queryAllUsers((SQLiteConnection) obj);
        }
        SqlCursor sqlCursor2 = (SqlCursor) obj;
        sqlCursor2.getClass();
        // Collects column 0 of every remaining row into a set, so repeated values collapse into
        // one entry.
        SetBuilder setBuilder = new SetBuilder();
        while (sqlCursor2.moveToNext()) {
            // The long-to-int cast keeps only the low 32 bits, so a stored 4294967297 becomes 1.
            setBuilder.add(Integer.valueOf((int) sqlCursor2.getLong(0)));
        }
        return setBuilder.build();
    }
}
