/*
 * Room DAO for WorkProgress rows: insert one, read progress Data by work spec id, delete by id, or
 * delete all rows.
 */
package unnamed

import androidx.work.Data
import androidx.work.impl.model.WorkProgress
import androidx.room.Dao
import androidx.room.Insert
import androidx.annotation.NonNull

@Dao
@ExperimentalMarker2
interface WorkProgressDao {
    @Insert(onConflict = 1)
    fun insert(@NonNull progress: WorkProgress)

    @ReturnMarker
    @MethodMarker
    fun getProgressForWorkSpecId(@NonNull workSpecId: String?): Data?

    @MethodMarker
    fun deleteAll()

    @MethodMarker
    fun delete(@NonNull workSpecId: String?)
}
