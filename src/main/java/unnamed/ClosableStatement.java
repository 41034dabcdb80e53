/*
 * Base for SQL statements that hold their database and SQL text and refuse binding resets and
 * resets once the public closed flag is set.
 */
package unnamed;

import androidx.sqlite.SQLite;

public abstract class ClosableStatement implements SqlCursor {
    public boolean closed;
    public final SupportDatabase database;
    public final String sql;

    public ClosableStatement(SupportDatabase supportDatabase, String str) {
        this.database = supportDatabase;
        this.sql = str;
    }

    /**
     * Fails with code 21 and "statement is closed" once closed is true; this class never sets that
     * flag itself.
     */
    public final void ensureOpen() {
        if (this.closed) {
            SQLite.throwSQLiteException(21, "statement is closed");
            throw null;
        }
    }

    @Override // unnamed.SqlCursor
    public void clearBindings() {
        ensureOpen();
    }

    @Override // unnamed.SqlCursor
    public void reset() {
        ensureOpen();
    }
}
