package unnamed;

import androidx.sqlite.SQLiteConnection;

/** Missing type, written from its users: the connection whose prepared statements StringCache keeps (the served sqlite 2.5.0 has no statement cache). */
public final class ConnectionWrapper {
    public final SQLiteConnection database;

    public ConnectionWrapper(SQLiteConnection database) {
        this.database = database;
    }
}
