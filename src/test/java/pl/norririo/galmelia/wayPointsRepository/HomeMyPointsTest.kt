/*
 * Covers the home's my points widget. One test signs a fresh account in directly through
 * CurrentUserStorage, using a session opened on the stub server, adds a place through
 * MyMapModule's service, then starts the home and polls its list for the place's name. The other
 * test builds HomeMyPointsViewModel with no one signed in. Koin is stopped after each test, so the
 * next test starts from a new context.
 */
package pl.norririo.galmelia.wayPointsRepository

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.userAccount.account.Account
import pl.norririo.galmelia.userAccount.account.UserAccountAuthorization
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.wayPointsRepository.wayPoints.view.HomeMyPointsViewModel
import pl.norririo.library.latLngAlt.LatLng
import pl.solletia.MainActivity
import pl.solletia.idleUntil
import stubs.server.StubServer

/** My points (job 5): a place added through my map shows in the home's my points widget. */
@RunWith(RobolectricTestRunner::class)
class HomeMyPointsTest {

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anAddedPlaceShowsOnTheHome() = runBlocking {
        // The nanoTime suffix gives each run a new login, so no earlier run's account is reused.
        val account = StubServer.accounts.create("pointer${System.nanoTime()}", null, "secret1", newsletter = false)
        val session = StubServer.accounts.openSession(account, null)
        GlobalContext.get().get<CurrentUserStorage>()
            .signIn(UserAccountAuthorization(session.token, Account(account.id, account.login, "", null)))
        MyMapModule.myMapService.addMyPoint(
            AddMyMapPointProposalWithPhoto(
                name = "Old oak",
                description = "By the path",
                photo = null,
                position = LatLng.create(50.06, 19.94),
                tags = emptyList(),
                icon = MyMapPointIcon.values().first(),
            )
        )

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.home_points_list)
        // Reads the point_name text of each row currently attached as a child; rows not yet laid
        // out are not counted.
        fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.point_name).text.toString() }
        // Polls for up to 10 000 ms, idling the main looper every 20 ms so the posted work that
        // fills the list can run. If the place never shows, the assertion prints the names seen.
        val end = System.currentTimeMillis() + 10_000
        while ("Old oak" !in names() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(names().toString(), "Old oak" in names())
    }

    /** A signed-out user stays signed out when the places of the map on the phone load. */
    @Test
    fun aSignedOutUserIsNotShownSignedInWhenThePlacesLoad() {
        val koin = GlobalContext.get()
        // Built from three Koin dependencies; setUp started the server, but no one has signed in.
        val model = HomeMyPointsViewModel(koin.get(), koin.get(), koin.get())
        model.load()
        idleUntil { model.viewState.value.showSuccess }
        assertFalse(model.viewState.value.isSignedIn)
    }
}
