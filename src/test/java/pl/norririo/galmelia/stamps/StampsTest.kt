/*
 * Runs the stamps feature from the Application's own start against StubServer, with permissions
 * granted and a fresh account signed in for each test. Positions are fed through Robolectric's
 * location manager, and the main looper is idled so that the app's listeners run. waitFor and
 * awaitFirst poll for up to 10 s while idling the looper. The tests cover obtaining a stamp inside
 * its radius but not outside it, group progress, reaching a stamp's detail from the home card or
 * from an intent, and the sign-in button shown when signed out.
 */
package pl.norririo.galmelia.stamps

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import pl.norririo.galmelia.stamps.completed.CompletedStampActivity
import pl.norririo.galmelia.stamps.dependencyInjection.StampsModule
import pl.norririo.galmelia.stamps.extensions.putStampId
import pl.norririo.galmelia.stamps.intro.AppStampIntroViewModel
import pl.norririo.galmelia.stamps.map.AppStampsMapViewModel
import pl.norririo.galmelia.stamps.networking.dto.ObtainedStampDTO
import pl.norririo.galmelia.stamps.stamp.StampId
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.signIn.SignInActivity
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.meters
import pl.solletia.MainActivity
import pl.solletia.signInThroughStandIn
import pl.solletia.clickableWith
import stubs.server.StampsEndpoints
import stubs.server.StubServer

/**
 * Stamps (job 17) on the Application's own start (its Koin, StampsComponent, the app's HttpClient
 * pointed at the stand-in): the stamps load from the stamps API, a position at a stamp's place
 * (from Robolectric's location manager, through the app's passive location listener) obtains it
 * (recorded by the server, shown as collected, announced by the completed-stamp notification that
 * opens CompletedStampActivity), a position away from it obtains nothing.
 */
@RunWith(RobolectricTestRunner::class)
class StampsTest {

    /**
     * The first stamp of the first group; the tests place their positions relative to it.
     */
    private val castle = StampsEndpoints.groups[0].stamps[0]
    private var accountId = 0

    @Before
    fun setUp() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        // Gives every media source an empty MediaInfo, so that a MediaPlayer created by the app
        // can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // A login unique to each test, so every run starts with an account that has obtained
        // nothing.
        val login = "stamper${System.nanoTime()}"
        signInThroughStandIn(login, pro = false)
        // The account's server id, used to ask the server what it has recorded as obtained.
        accountId = StubServer.accounts.byLogin(login)!!.id
        // The permission was granted after the Application started: the app reads it again, as
        // it does when an activity resumes.
        CoroutinePermissions.getInstance().observeLocation()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The first value of [flow] that matches, the main looper running meanwhile (the Application's scope is the main one). */
    private fun <T : Any> awaitFirst(flow: Flow<T>, predicate: (T) -> Boolean): T {
        var found: T? = null
        // Collects on IO so the main looper stays free for waitFor to idle, since the
        // Application's work runs on the main scope.
        val job = CoroutineScope(Dispatchers.IO).launch { found = flow.first(predicate) }
        waitFor { found != null }
        // By now the first matching value has arrived or the wait has timed out, so the collection
        // is no longer needed; checkNotNull throws IllegalStateException on a timeout.
        job.cancel()
        return checkNotNull(found)
    }

    private fun emitPosition(location: android.location.Location) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .simulateLocation(location)
        // Idles the main looper so that the listeners receiving the simulated fix run before this
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun at(latitude: Double, longitude: Double) = android.location.Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 5f
        // The wall-clock and elapsed-realtime stamps are set to now, so the fix carries current
        // times.
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Checks the condition for up to 10 s, idling the main looper and sleeping 50 ms between
     * checks. It returns the last result so that callers assert on it rather than failing here.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return condition()
    }

    @Test
    fun aStampIsObtainedAtItsPlaceAndNotAway() = runBlocking {
        val facade = StampsModule.getStampsFacade()
        val stamps = awaitFirst(facade.observeStamps()) { it.groups.isNotEmpty() }
        // The facade's total counts every stamp in every group the server lists, and none is
        // completed yet.
        assertEquals(StampsEndpoints.groups.sumOf { it.stamps.size }, stamps.stats.totalStamps)
        assertEquals(0, stamps.stats.completedStamps)

        // The stamps screen opens on the intro with the stamps loaded.
        val feature = Robolectric.buildActivity(StampsFeatureActivity::class.java).setup().get()
        val host = feature.supportFragmentManager.findFragmentById(R.id.stamps_feature_nav_host) as NavHostFragment
        // With no extras, the screen opens on the intro.
        assertEquals(R.id.stampsIntroFragment, host.navController.currentDestination?.id)
        val intro = feature.getViewModel<AppStampIntroViewModel>()
        // Waits until the intro's own state holds the loaded groups.
        assertTrue(waitFor { intro.model.stateFlow.value.stamps?.groups?.isNotEmpty() == true })

        // About 1.1 km north of the castle: outside every stamp's radius.
        emitPosition(at(castle.latitude + 0.01, castle.longitude))
        // A fixed 1.5 s wait, because when nothing should be obtained there is no event to wait
        // for.
        Thread.sleep(1500)
        assertTrue(StampsEndpoints.obtainedBy(accountId).isEmpty())
        assertTrue(notifications().isEmpty())

        emitPosition(at(castle.latitude, castle.longitude))
        assertTrue(waitFor { notifications().isNotEmpty() })
        // The server has recorded exactly the castle for this account.
        assertEquals(setOf(castle.id), StampsEndpoints.obtainedBy(accountId).keys)
        val collected = awaitFirst(facade.observeStamps()) { it.stats.completedStamps == 1 }
        assertTrue(collected.findById(StampId(castle.id))!!.isAccomplished)

        // The notification opens the completed-stamp screen for that stamp.
        val opened = shadowOf(notifications().first { it.contentIntent != null }.contentIntent).savedIntent
        assertEquals(CompletedStampActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(CompletedStampActivity::class.java, opened).setup().get()
        // Any child under the content frame shows that the screen has set up its view.
        assertTrue(activity.findViewById<FrameLayout>(android.R.id.content).childCount > 0)
    }

    @Test
    fun theRadiusDecidesAndAGroupsProgressCountsObtainedStamps() = runBlocking {
        // 150 m from a stamp with a radius of 100 m obtains nothing; 80 m does.
        val place = LatLng.create(castle.latitude, castle.longitude)
        // Moves a fix the given number of metres north, at 111 195 m per degree of latitude; for
        // example, 150 m adds about 0.001349°.
        val north = { meters: Double -> at(castle.latitude + meters / 111_195.0, castle.longitude) }
        // Checks that the 150 m fix really lies outside the stamp's radius, so a failure below
        // cannot come from the offset.
        assertTrue(place.distanceToPoint(LatLng.create(north(150.0).latitude, castle.longitude)) > castle.radiusMeters.meters)
        val facade = StampsModule.getStampsFacade()
        awaitFirst(facade.observeStamps()) { it.groups.isNotEmpty() }
        emitPosition(north(150.0))
        // The same fixed wait as above, for the negative case.
        Thread.sleep(1500)
        assertTrue(StampsEndpoints.obtainedBy(accountId).isEmpty())
        emitPosition(north(80.0))
        assertTrue(waitFor { StampsEndpoints.obtainedBy(accountId).isNotEmpty() })

        val group = awaitFirst(facade.observeStamps()) { it.stats.completedStamps == 1 }
            .groupsFor(StampId(castle.id)).single()
        // One obtained stamp gives 50 %.
        assertEquals(50.0, group.completionPercentage, 0.001)
        // Given an obtained entry for each of the group's stamps, progress reaches 100 %.
        val allObtained = group.withObtained(group.stamps.map { ObtainedStampDTO(it.id, listOf(LocalDateTime(2026, 5, 1, 10, 0))) })
        assertEquals(100.0, allObtained.completionPercentage, 0.001)
        // A group with no stamps reports 0 %.
        assertEquals(0.0, group.copy(stamps = emptyList()).completionPercentage, 0.001)
    }

    /** On a tall phone, so that the intro's list lays out its groups below the header. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aStampTappedInAGroupShowsItsDetailOnTheMap() = runBlocking {
        awaitFirst(StampsModule.getStampsFacade().observeStamps()) { it.groups.isNotEmpty() }
        // From the program's start: the home's stamps card opens the stamps, the intro a group, the group its stamp.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val card = home.findViewById<ComposeView>(pl.solletia.R.id.stamps_card)
        // The card's Compose semantics appear only after composition, so the test waits for a
        // clickable node before tapping it.
        assertTrue(waitFor { clickableWith(card, null) != null })
        click(card, null)
        // The card starts the stamps activity by intent, and the test builds that activity from
        // Robolectric's record of the intent.
        val feature = Robolectric.buildActivity(StampsFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The group and stamp rows are found by the names shown for them, taken from the server's
        // data.
        assertTrue(waitFor { clickableWith(feature.window.decorView, StampsEndpoints.groups[0].name) != null })
        click(feature.window.decorView, StampsEndpoints.groups[0].name)
        assertTrue(waitFor { clickableWith(feature.window.decorView, castle.name) != null })
        click(feature.window.decorView, castle.name)

        val host = feature.supportFragmentManager.findFragmentById(R.id.stamps_feature_nav_host) as NavHostFragment
        assertEquals(R.id.stampsMapFragment, host.navController.currentDestination?.id)
        val map = feature.getViewModel<AppStampsMapViewModel>()
        assertTrue(waitFor { map.model.stateFlow.value.stampDetailViewState?.stampDetail?.id == StampId(castle.id) })
        val sheet = BottomSheetBehavior.from(feature.findViewById<View>(R.id.bottom_sheet))
        // After the tap, the detail sheet settles in the collapsed state.
        assertTrue(waitFor { sheet.state == BottomSheetBehavior.STATE_COLLAPSED })
    }

    @Test
    fun startedWithAStampTheMapShowsItsDetailAndBackLeavesIt() = runBlocking {
        awaitFirst(StampsModule.getStampsFacade().observeStamps()) { it.groups.isNotEmpty() }
        // The stamp id in the extras makes the screen open on that stamp's detail.
        val intent = Intent(RuntimeEnvironment.getApplication(), StampsFeatureActivity::class.java)
            .putExtras(Bundle().putStampId(StampId(castle.id)))
        val feature = Robolectric.buildActivity(StampsFeatureActivity::class.java, intent).setup().get()
        val map = feature.getViewModel<AppStampsMapViewModel>()
        assertTrue(waitFor { map.model.stateFlow.value.stampDetailViewState?.stampDetail?.id == StampId(castle.id) })
        // The map still holds every stamp, each counted once even when it belongs to several
        // groups.
        assertTrue(map.model.stateFlow.value.stamps.size == StampsEndpoints.groups.flatMap { it.stamps }.distinctBy { it.id }.size)

        // Opened for one stamp, back leaves the screen rather than only closing the detail.
        feature.onBackPressedDispatcher.onBackPressed()
        // Idles so that the back handling runs before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(feature.isFinishing)
    }

    /** Signed out, the intro's sign-in button shows its word; a tap opens the sign-in. */
    @Test
    fun signedOutTheIntrosSignInButtonOpensTheSignIn() {
        // Signs out through the user storage, undoing the sign-in done in setUp.
        getKoin().get<CurrentUserStorage>().signOut()
        val feature = Robolectric.buildActivity(StampsFeatureActivity::class.java).setup().get()
        assertTrue(waitFor { clickableWith(feature.window.decorView, "Log in") != null })
        click(feature.window.decorView, "Log in")
        assertEquals(SignInActivity::class.java.name, shadowOf(feature).nextStartedActivity?.component?.className)
    }

    /**
     * Invokes the node's OnClick semantics action directly instead of sending a touch event.
     */
    private fun click(view: View, text: String?) =
        clickableWith(view, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
}
