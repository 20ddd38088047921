/*
 * Checks the coroutine location provider against a scripted location source under virtual time. A
 * strategy that hands out fixed states after fixed delays is installed in
 * CoroutineLocationSettings, and then the preloading observer and the waiting call are driven
 * through it. The preload test shares saved-location storage across two observers: the first
 * observer's fix must be saved and then handed to the second observer before any live state
 * arrives. The wait test runs two timed waits in a row on one scheduler, so the second wait's
 * timings are measured from where the first one left the clock.
 */
package pl.norririo.library.coroutineLocation

import android.app.Application
import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.provider.getLastSavedLocation
import pl.norririo.library.coroutineLocation.provider.observeLocationWithPreLoad
import pl.norririo.library.coroutineLocation.provider.waitForLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutineLocation.state.LocationStateListener
import pl.norririo.library.coroutinePermission.location.LocationPermission
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoroutineLocationProviderTest {

    /**
     * High-accuracy request with a 1000 ms interval. The scripted strategy ignores it, so it only
     * satisfies the API.
     */
    private val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build()

    /**
     * Permission source that reports every permission as granted and fine location as the level
     * given, so no test path stops at a permission check.
     */
    private val granted = object : SuspendPermissions {
        override suspend fun requestLocation() = LocationPermission.FINE
        override suspend fun hasPermissionLocation() = true
        override fun observeLocation(): Flow<Boolean> = flowOf(true)
        override suspend fun requestCamera() = true
        override suspend fun requestExternalStorageWrite() = true
        override suspend fun hasPermissionExternalStorageWrite() = true
    }

    /** Hands over the given states, each after its delay, then keeps listening. */
    private class ScriptedStrategy(vararg val states: Pair<Long, LocationState>) : LocationStrategy {
        override fun isLocationEnabled() = true
        override suspend fun getLastUserLocation(): LocationState = LocationState.NoLocation
        override suspend fun startListening(
            coroutinePermissions: SuspendPermissions,
            locationRequest: LocationRequest,
            locationListener: LocationStateListener
        ) {
            // Each delay is counted from the previous state, not from the start. For example,
            // (1000, a) then (1000, b) delivers a at 1000 ms and b at 2000 ms of virtual time.
            states.forEach { (wait, state) ->
                delay(wait)
                locationListener.onNewState(state)
            }
            // Suspends until the caller cancels, so listening never ends on its own after the
            // script runs out. This matches a real source that keeps a subscription open.
            awaitCancellation()
        }
    }

    private fun fix(latitude: Double) = LocationState.Success(Location("test").apply {
        this.latitude = latitude
        longitude = 19.0
    })

    @Before
    fun setUp() {
        // Creates and attaches the library's init provider before each test, so its setup runs as
        // it would at app start.
        Robolectric.setupContentProvider(CoroutineLocationInitProvider::class.java)
    }

    @Test
    fun preLoadHandsOverTheSavedFixFirstAndSavesEveryNewFix() = runTest {
        CoroutineLocationSettings.strategy = ScriptedStrategy(0L to fix(50.0))
        val first = mutableListOf<LocationState>()
        // Launched in backgroundScope, which runTest cancels when the test body ends. This lets
        // the never-ending listener run without keeping the test alive.
        val job = backgroundScope.observeLocationWithPreLoad(request, granted, 30.seconds) { first.add(it) }
        // Runs only the tasks due at the current virtual instant. That is enough here because
        // every scripted delay is 0 ms.
        testScheduler.runCurrent()
        job.cancel()
        // Exactly one state was collected, so the first observer got no saved fix before the live
        // fix at latitude 50.
        assertEquals(listOf(50.0), first.map { (it as LocationState.Success).location.latitude })
        // The live fix was written to the location cache while it was being handed out.
        assertEquals(50.0, (getLastCachedLocation() as LocationState.Success).location.latitude, 0.0)

        // A second screen gets the saved fix before the next live one.
        CoroutineLocationSettings.strategy = ScriptedStrategy(0L to LocationState.NoLocation, 0L to fix(51.0))
        val second = mutableListOf<LocationState>()
        // This job is not cancelled by hand. backgroundScope cancels it when runTest finishes.
        backgroundScope.observeLocationWithPreLoad(request, granted, 30.seconds) { second.add(it) }
        testScheduler.runCurrent()
        // The three states are the saved fix at 50, then the live NoLocation, then the live fix at
        // 51.
        assertEquals(3, second.size)
        assertEquals(50.0, (second[0] as LocationState.Success).location.latitude, 0.0)
        assertEquals(LocationState.NoLocation, second[1])
        // Only fixes are saved. NoLocation left the stored value alone, and the fix at 51 replaced
        // the fix at 50.
        assertEquals(51.0, (getLastSavedLocation() as LocationState.Success).location.latitude, 0.0)
    }

    @Test
    fun waitingEndsAtTheFirstFixOrGivesTheLastStateWhenTimeRunsOut() = runTest {
        CoroutineLocationSettings.strategy = ScriptedStrategy(1000L to LocationState.NoLocation, 1000L to fix(52.0))
        // NoLocation comes at 1000 ms and is not enough to end the wait. The fix at 2000 ms ends
        // it, well before the 10-second limit.
        val found = waitForLocation(request, granted, 10.seconds)
        assertEquals(52.0, (found as LocationState.Success).location.latitude, 0.0)
        assertTrue(testScheduler.currentTime < 10_000)

        // Only a LocationDisabled state arrives, at 1000 ms after this wait starts, and no fix
        // ever follows, so the wait must run out its time.
        CoroutineLocationSettings.strategy = ScriptedStrategy(1000L to LocationState.LocationDisabled)
        assertEquals(LocationState.LocationDisabled, waitForLocation(request, granted, 5.seconds))
        // The first wait left the clock at 2000 ms. This wait starts there and ends at 2000 + 5000
        // = 7000 ms, so 7000 - 2000 gives exactly the 5-second limit.
        assertEquals(5_000, testScheduler.currentTime - 2_000)
    }
}
