/*
 * Member-less interface parameterised by a RoomDatabase subclass.
 */
package unnamed

import androidx.room.RoomDatabase

interface RoomDatabaseHolder<T : RoomDatabase>
