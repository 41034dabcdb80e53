package unnamed

import androidx.work.Data as ArrayTypeNames
import androidx.work.impl.model.WorkProgress
import androidx.room.Dao as TypeMarker4
import androidx.room.Insert as InsertOnConflict
import androidx.annotation.NonNull

@TypeMarker4
@ExperimentalMarker2
interface WorkProgressDao {
    /**
     * Inserts one progress record; the onConflict code decides the outcome when the row already
     * exists.
     */
    @InsertOnConflict(onConflict = 1)
    fun insert(@NonNull progress: WorkProgress)

    @ReturnMarker
    @MethodMarker
    fun getProgressForWorkSpecId(@NonNull workSpecId: String?): ArrayTypeNames?

    @MethodMarker
    fun deleteAll()

    /**
     * Removes progress for a single work spec id, unlike deleteAll.
     */
    @MethodMarker
    fun delete(@NonNull workSpecId: String?)
}
