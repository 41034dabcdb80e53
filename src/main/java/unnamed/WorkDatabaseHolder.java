/*
 * Holds one WorkDatabase reference; every mode stores it as given, and the mode itself is not
 * kept.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkDatabaseHolder {
    public final WorkDatabase database;

    public WorkDatabaseHolder(WorkDatabase workDatabase, int mode) {
        switch (mode) {
            case 1:
                this.database = workDatabase;
                return;
            default:
                this.database = workDatabase;
                return;
        }
    }
}
