/*
 * Lets Room's database builder create OfflineMapsDatabase by constructing OfflineMapsDatabase_Impl
 * directly.
 */
package pl.norririo.galmelia.offlineMaps.storage

import androidx.room.RoomDatabaseConstructor

object OfflineMapsDatabaseConstructor : RoomDatabaseConstructor<OfflineMapsDatabase> {
    override fun initialize(): OfflineMapsDatabase {
        return OfflineMapsDatabase_Impl()
    }
}
