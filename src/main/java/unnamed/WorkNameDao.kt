/*
 * Room DAO for work names: looks up names by work spec id, ids by name, and inserts rows.
 */
package unnamed

import androidx.work.impl.model.WorkName
import androidx.room.Dao as TypeMarker4
import androidx.room.Insert

@TypeMarker4
interface WorkNameDao {
    @MethodMarker
    fun getNamesForWorkSpecId(workSpecId: String): List<String>
    @MethodMarker
    fun getWorkSpecIdsWithName(name: String): List<String>
    /**
     * Conflict strategy 5 is OnConflictStrategy.IGNORE, so a conflicting row is skipped.
     */
    @Insert(onConflict = 5)
    fun insert(workName: WorkName)
}
