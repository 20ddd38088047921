/*
 * Checks that LocationStorage saves a fix to settings and returns it only while it is no older
 * than the age the caller allows. A passed null means any age is accepted. A clock that the test
 * moves by hand makes the age exact. The same storage is read several times after one save, so
 * each read leaves the stored fix in place.
 */
package pl.norririo.library.location

import android.app.Application
import android.content.Context
import com.russhwolf.settings.SharedPreferencesSettings
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.location.model.Location
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.location.storage.LocationStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationStorageTest {

    /**
     * Clock whose time changes only when the test assigns now.
     */
    private class MovableClock(var now: Instant) : Clock {
        override fun now(): Instant = now
    }

    @Test
    fun savedFixIsGivenBackUntilItIsOlderThanTheAllowedAge() {
        val clock = MovableClock(Instant.parse("2024-05-01T10:00:00Z"))
        val storage = LocationStorage(
            SharedPreferencesSettings(RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE)),
            clock
        )
        // Nothing has been saved yet, so even a read that accepts any age returns null.
        assertNull(storage.saved(null))

        storage.save(LocationState.Success(Location(LatLngAlt.create(50.06, 19.94, 220.0), isMock = true)))
        clock.now = Instant.parse("2024-05-01T10:05:00Z")
        // The fix is exactly 5 minutes old here, and it is still returned. An age equal to the
        // limit is allowed.
        val saved = storage.saved(5.minutes)!!.location
        assertEquals(50.06, saved.position.latitude, 0.0)
        // Altitude and the mock flag survive the round trip through settings, not just latitude
        // and longitude.
        assertEquals(220.0, saved.position.altitude, 0.0)
        assertEquals(true, saved.isMock)

        // Moving to 5 min 1 s makes the fix older than the limit.
        clock.now = clock.now.plus(1.seconds)
        assertNull(storage.saved(5.minutes))
        // With no limit, the same old fix is still returned.
        assertEquals(19.94, storage.saved(null)!!.location.position.longitude, 0.0)
    }
}
