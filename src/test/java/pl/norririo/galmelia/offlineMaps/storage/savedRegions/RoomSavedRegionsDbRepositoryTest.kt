/*
 * Checks that saving a region in the Room-backed repository replaces an earlier copy only for the
 * same user. Two users each save region 12/3, and a second save by user 2 leaves a single version,
 * 2, for that user.
 */
package pl.norririo.galmelia.offlineMaps.storage.savedRegions

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.norririo.galmelia.offlineMaps.storage.OfflineMapsDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomSavedRegionsDbRepositoryTest {
    /**
     * allowMainThreadQueries lets runBlocking call the DAO on the test thread, and close() shuts
     * the database after each test.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(), OfflineMapsDatabase::class.java
    ).allowMainThreadQueries().build()

    private val regions = RoomSavedRegionsDbRepository(database.savedAreasDao)

    @After
    fun close() = database.close()

    /**
     * Every region shares ids 12 and 3 and the same bounds, so only the user and the version vary.
     */
    private fun region(userId: Int, version: Int) = SavedRegionDb(12, 3, false, userId, version, 50.2, 19.9, 50.0, 19.7)

    @Test
    fun savingARegionReplacesOnlyTheSameUsersCopy() = runBlocking {
        regions.addItem(region(userId = 1, version = 1))
        regions.addItem(region(userId = 2, version = 1))
        regions.addItem(region(userId = 2, version = 2))

        assertTrue(regions.areaExists(12, 3, userId = 1))
        assertEquals(listOf(2), regions.getItems(2).map { it.version })
    }
}
