package pl.solletia

import android.content.Context
import com.mapbox.maps.plugin.annotation.annotations
import android.os.Looper
import com.github.michaelbull.result.get
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.junit.rules.ExternalResource
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.userAccount.FakeAndroidKeyStore
import pl.norririo.galmelia.userAccount.UserAccountComponent
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.signIn.SignInRequest
import pl.norririo.galmelia.userAccount.signIn.networking.SignInNetworking
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.location.locations.Locations
import pl.norririo.library.userAccountLibrary.UserAccountContentProvider
import stubs.server.StubServer
import android.location.LocationListener
import android.location.LocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import pl.norririo.library.coroutineLocation.LocationStrategy
import pl.norririo.library.coroutineLocation.state.LocationStateListener
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.coroutineLocation.state.LocationState as PhoneLocationState
import com.google.android.gms.location.LocationRequest as PhoneLocationRequest
import pl.norririo.library.location.request.LocationRequest
import pl.norririo.library.location.mapping.toMultiplatformLocation
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.units.duration.Duration

/** Each test against the backend stand-in on a phone without a position; Koin stops after it. */
class StandInWithoutLocation : ExternalResource() {
    override fun before() {
        StubServer.start()
        loadKoinModules(module { single<Locations> { NoLocations } })
    }

    override fun after() = stopKoin()
}

/** Runs the main looper until [condition] holds, for at most thirty seconds (a loaded two-core machine is slow). */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Runs the main looper, its clock moving on, until [condition] holds (at most thirty seconds). */
fun runUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** A phone that has no position yet. */
object NoLocations : Locations {
    override suspend fun observeLocation(locationRequest: LocationRequest) = kotlinx.coroutines.flow.emptyFlow<LocationState>()
    override suspend fun getLastLocation(locationRequest: LocationRequest): LocationState = LocationState.NoLocation
    override fun getLastCachedLocation(): LocationState = LocationState.NoLocation
    override fun getLastSavedLocation(notOlderThan: Duration?): LocationState.Success? = null
    override fun getLastCachedOrSavedSuccessfulLocation(notOlderThan: Duration?): LocationState.Success? = null
    override fun saveSuccessLocation(location: LocationState.Success) = Unit
}

/** The backend stand-in and Koin with only the account component and a plain JSON client. */
fun startAccountsWithStandIn(context: Context) {
    StubServer.start()
    FakeAndroidKeyStore.install()
    UserAccountContentProvider.appContext = context
    startKoin {
        androidContext(context)
        modules(
            UserAccountComponent.gatherModules() + module {
                single<HttpClient> { HttpClient(OkHttp) { install(ContentNegotiation) { json(Serialization.commonJson) } } }
            }
        )
    }
}

/** Signs [login] in through the stand-in, making the account first; [pro] makes it PRO for a day. */
fun signInThroughStandIn(login: String, pro: Boolean) {
    val account = StubServer.accounts.byLogin(login)
        ?: StubServer.accounts.create(login, "$login@mail.example", "secret1", newsletter = false)
    if (pro) StubServer.accounts.setPro(account.id, System.currentTimeMillis() / 1000 + 86_400)
    val authorization = runBlocking { getKoin().get<SignInNetworking>().signIn(SignInRequest(login, "secret1")).get() }
    getKoin().get<CurrentUserStorage>().signIn(authorization!!)
}

/** Hands the app's location library the positions set on Robolectric's [locationManager] (GPS provider). */
class LocationManagerStrategy(private val locationManager: LocationManager) : LocationStrategy {
    override fun isLocationEnabled() = true
    override suspend fun getLastUserLocation(): PhoneLocationState = PhoneLocationState.NoLocation
    override suspend fun startListening(coroutinePermissions: SuspendPermissions, locationRequest: PhoneLocationRequest, locationListener: LocationStateListener) {
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val listener = LocationListener { locationListener.onNewState(PhoneLocationState.Success(it)) }
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper())
                continuation.invokeOnCancellation { locationManager.removeUpdates(listener) }
            }
        }
    }
}

/** The navigation library's positions, from the GPS positions set on Robolectric's [locationManager]. */
class LocationManagerPositions(private val locationManager: LocationManager) : pl.norririo.library.location.facade.LocationProviderFactory {
    override fun newProvider(request: LocationRequest, scope: kotlinx.coroutines.CoroutineScope) = object : pl.norririo.library.location.provider.LocationProvider {
        val positions = kotlinx.coroutines.flow.MutableSharedFlow<LocationState>(replay = 1)
        // As the app's provider does, each position is also the library's last cached one.
        val listener = LocationListener { position ->
            val state = LocationState.Success(position.toMultiplatformLocation())
            pl.norririo.library.location.facade.LocationFacade.saveSuccessLocation(state)
            positions.tryEmit(state)
        }
        override fun requestLocationUpdates() = positions
        override fun resume() = locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper())
        override fun pause() = locationManager.removeUpdates(listener)
        override suspend fun getLastLocation(): LocationState = LocationState.NoLocation
    }
}

/** A tap on the map stand-in at the point, the camera close up over it; its pixel. */
fun pl.norririo.mapboxEngine.MapboxView.tap(longitude: Double, latitude: Double): com.mapbox.maps.ScreenCoordinate {
    var pixel: com.mapbox.maps.ScreenCoordinate? = null
    val point = com.mapbox.geojson.Point.fromLngLat(longitude, latitude)
    postOnMapbox {
        it.setCamera(com.mapbox.maps.CameraOptions.Builder().center(point).zoom(14.0).build())
        pixel = it.pixelForCoordinate(point)
    }
    idleUntil { pixel != null }
    val time = android.os.SystemClock.uptimeMillis()
    dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, pixel!!.x.toFloat(), pixel!!.y.toFloat(), 0))
    dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, pixel!!.x.toFloat(), pixel!!.y.toFloat(), 0))
    return pixel!!
}

/** The lines drawn on the map stand-in in [color]. */
fun pl.norririo.mapboxEngine.MapboxView.lines(color: Long) =
    annotations.managers.filterIsInstance<com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager>()
        .flatMap { it.annotations }.count { it.lineColorInt == color.toInt() }
