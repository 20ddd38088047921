/*
 * Checks that MapAltitudeModel looks up altitudes for an account whose PRO expiry lies after a
 * fixed clock instant, and looks up none for one whose expiry lies before it. Each test builds the
 * model through model(), which signs a user into a CurrentUserStorage kept in Robolectric's
 * application preferences. It then opens the panel with changePanelState and moves the map with
 * onMapMoved. Permissions, location and altitude come from objects with fixed answers: all
 * permissions granted, a GPS fix at 49.2, 20.0, and 1500 m for every position, with each queried
 * position recorded in lookups. The assertions compare the model's viewState and the number of
 * lookups.
 */
package pl.norririo.galmelia.userMap

import android.location.Location
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.galmelia.coreAndroid.elevation.AltitudeRepository
import pl.norririo.galmelia.coreAndroid.location.ObserveLocationListener
import pl.norririo.galmelia.coreAndroid.userAccount.GalmeliaUserAccountConfiguration
import pl.norririo.galmelia.userAccount.account.Account
import pl.norririo.galmelia.userAccount.account.ProInfo
import pl.norririo.galmelia.userAccount.account.UserAccountAuthorization
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userMap.userFeature.map.altitudePanel.MapAltitudeModel
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.location.LocationPermission
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.library.userAccountLibrary.CachedPrefUserAccount
import pl.norririo.library.userAccountLibrary.storage.PreferencesUserStorage

/** Job 21: the main map's altitude panel looks altitudes up for PRO users only. */
@RunWith(RobolectricTestRunner::class)
class MapAltitudeModelTest {

    /**
     * Fixed instant returned by the model's clock; the two tests put the PRO expiry 60 s after it
     * and 1 s before it, so the outcome does not depend on the real time.
     */
    private val now = Instant.fromEpochSeconds(1_800_000_000)
    /**
     * The Unconfined dispatcher runs launched coroutines in the calling thread up to their first
     * suspension; the tests rely on this, as none of them waits before reading viewState.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Every position passed to the fake altitude repository, in call order; its size counts the
     * lookups.
     */
    private val lookups = mutableListOf<LatLng>()

    /**
     * Grants fine location and every other permission without prompting.
     */
    private val permissions = object : SuspendPermissions {
        override suspend fun requestLocation() = LocationPermission.FINE
        override suspend fun hasPermissionLocation() = true
        override fun observeLocation(): Flow<Boolean> = flowOf(true)
        override suspend fun requestCamera() = true
        override suspend fun requestExternalStorageWrite() = true
        override suspend fun hasPermissionExternalStorageWrite() = true
    }

    private val locations = object : ObserveLocationListener {
        // The same fix is returned whether it is awaited or read as the last saved location, so a
        // user position is always available.
        val fix = LocationState.Success(Location("gps").apply { latitude = 49.2; longitude = 20.0 })
        // The listener is never called and the returned Job never completes, so no continuous
        // updates reach the model.
        override fun observeLocation(
            scope: CoroutineScope, locationRequest: LocationRequest, permissions: SuspendPermissions?,
            listener: (LocationState) -> Unit,
        ): Job = Job()
        override suspend fun waitForLocation(permissions: SuspendPermissions): LocationState = fix
        override fun getLastSavedLocation(): LocationState = fix
    }

    private val altitudes = object : AltitudeRepository {
        // Records the position and answers 1500 m without calling onLoading, so any altitude that
        // is looked up equals 1500.meters.
        override suspend fun getAltitude(position: LatLng, onLoading: () -> Unit): Distance {
            lookups += position
            return 1500.meters
        }
    }

    /**
     * Cancels the shared scope so coroutines launched by the model end with the test.
     */
    @After
    fun tearDown() = scope.cancel()

    /**
     * The storage's clock returns now, so the given PRO expiry is judged against the fixed
     * instant.
     */
    private fun model(premium: ProInfo?): MapAltitudeModel {
        val clock = object : Clock { override fun now() = this@MapAltitudeModelTest.now }
        val storage = CurrentUserStorage(
            CachedPrefUserAccount(PreferencesUserStorage(RuntimeEnvironment.getApplication(), GalmeliaUserAccountConfiguration)),
            clock,
        )
        // The user is signed in before the model is constructed, so whatever the model reads from
        // the storage already holds this account.
        storage.signIn(UserAccountAuthorization("token-1", Account(7, "anna", "https://avatar.example/7", premium)))
        return MapAltitudeModel(scope, permissions, altitudes, storage, locations)
    }

    @Test
    fun `a PRO user gets the altitudes of the map centre and of his position`() {
        // Expiry = now + 60 s, later than the clock's instant, so the account counts as PRO.
        val model = model(ProInfo(isExpired = false, expirationTimestamp = now.epochSeconds + 60))
        // The panel is opened first; the move then gives a map centre at 49.25, 20.1, apart from
        // the 49.2, 20.0 fix.
        model.changePanelState()
        model.onMapMoved(BaseLatLngAlt(49.25, 20.1, 0.0))

        assertEquals(1500.meters, model.viewState.value.userAltitude)
        assertEquals(1500.meters, model.viewState.value.mapAltitude)
        // Two lookups: one for the user's fix and one for the map centre.
        assertEquals(2, lookups.size)
    }

    @Test
    fun `a user whose PRO expired gets no altitude and no lookup`() {
        // isExpired is still false here; only the timestamp, one second before now, marks PRO as
        // over, and the test expects the model to go by that timestamp.
        val model = model(ProInfo(isExpired = false, expirationTimestamp = now.epochSeconds - 1))
        model.changePanelState()
        model.onMapMoved(BaseLatLngAlt(49.25, 20.1, 0.0))

        assertNull(model.viewState.value.userAltitude)
        assertNull(model.viewState.value.mapAltitude)
        // The repository must never have been called at all, not just have its results left out of
        // the state.
        assertEquals(emptyList<LatLng>(), lookups)
    }
}
