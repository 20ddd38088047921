package pl.norririo.galmelia.storage.database

import androidx.room.RoomDatabaseConstructor

/** The Room compiler generates the `actual` implementations. */
@Suppress("KotlinNoActualForExpect")
expect object MyMapDatabaseConstructor : RoomDatabaseConstructor<MyMapDatabase> {
    /**
     * Returns a MyMapDatabase instance built by the generated code.
     */
    override fun initialize(): MyMapDatabase
}
