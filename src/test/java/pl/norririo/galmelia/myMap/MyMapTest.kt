/*
 * Drives the my-map feature end to end against a stub server, using the objects Koin already holds
 * from the application's start. Each test signs in a fresh account. The first pushes a tag and a
 * place through the command batch, then wipes the local database and reads them back. The others
 * check the PRO limits through the map list view model and the point-count check. Work posted to
 * the main looper only runs when a test idles it, so the waits pump the looper by hand.
 */
package pl.norririo.galmelia.myMap

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.command.CommandBatchFactory
import pl.norririo.galmelia.core.color.Color
import pl.norririo.galmelia.coreAndroid.userAccount.FREE_MY_POINTS_LIMIT
import pl.norririo.galmelia.coreAndroid.userAccount.canAddNewMyPoint
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.header.MyMapHeaderProvider
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.storage.database.MyMapDatabase
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.userAccount.account.Account
import pl.norririo.galmelia.userAccount.account.UserAccountAuthorization
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList.MyMapListViewEvent
import pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList.MyMapListViewModel
import pl.norririo.library.latLngAlt.LatLng
import stubs.server.MyMapEndpoints
import stubs.server.StubServer

/**
 * My map (job 4) as the Application starts it (MyMapComponent): a place saved with a tag goes to
 * the server as commands and comes back on refresh; several maps and more than four places stay PRO only.
 */
@RunWith(RobolectricTestRunner::class)
class MyMapTest {

    @Before
    fun setUp() {
        // Runs before each test, ahead of any sign-in or request that reaches the stub server.
        StubServer.start()
    }

    @After
    fun tearDown() {
        // Stops the Koin context the test used, so the next test starts without it.
        stopKoin()
    }

    /**
     * Creates an account whose login is made unique by the nanosecond clock and opens a session
     * for it. The session token goes into CurrentUserStorage, so later service calls run as that
     * user. Returns the account id, which keys the server-side owner data read below.
     */
    private fun signIn(): Int {
        val account = StubServer.accounts.create("mapper${System.nanoTime()}", null, "secret1", newsletter = false)
        val session = StubServer.accounts.openSession(account, null)
        GlobalContext.get().get<CurrentUserStorage>()
            .signIn(UserAccountAuthorization(session.token, Account(account.id, account.login, "", null)))
        return account.id
    }

    /**
     * Polls the condition for up to 15 seconds, idling the main looper each round so posted
     * callbacks run, with a 20 ms pause. The final check throws IllegalStateException with "Timed
     * out" if the condition is still false.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        check(condition()) { "Timed out" }
    }

    @Test
    fun aPlaceWithATagReachesTheServerAndComesBackOnRefresh() = runBlocking {
        val accountId = signIn()
        val tag = MapElementTagDTO(MapElementTagId.random(), "Viewpoints", Color.fromHex("#FF8800"), Clock.System.now())
        val place = AddMyMapPointProposalWithPhoto(
            name = "Old oak",
            description = "By the path",
            photo = null,
            position = LatLng.create(50.06, 19.94),
            tags = listOf(tag.id),
            icon = MyMapPointIcon.values().first(),
        )
        // The tag is stored before the place that refers to it by id.
        MyMapModule.mapOwnerService.upsertTag(tag)
        MyMapModule.myMapService.addMyPoint(place)

        // The commands wait in the batch (10 s or 10 commands); closing it sends them now.
        val batches = GlobalContext.get().get<CommandBatchFactory>()
        // Waits until the batch holds at least two unsent commands, the count expected from the
        // tag upsert and the place add together.
        waitUntil { batches.allNotSentCommands().size >= 2 }
        batches.close()
        val owner = MyMapEndpoints.owner(accountId)
        // The stub server fills the owner's maps on its own thread, so every read locks the owner
        // object first.
        waitUntil { synchronized(owner) { owner.points.containsKey(place.id.toString()) } }
        val stored = synchronized(owner) { owner.points.getValue(place.id.toString()) }
        // The stored point's tags field is a JSON array of strings that must hold only the tag's
        // id.
        assertEquals(listOf(tag.id.toString()), stored["tags"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals("Viewpoints", synchronized(owner) { owner.tags.getValue(tag.id.toString())["value"]!!.jsonPrimitive.content })

        // The phone forgets everything; refresh brings the place and its tag back from the server.
        withContext(Dispatchers.IO) { GlobalContext.get().get<MyMapDatabase>().clearAllTables() }
        // Room refuses clearAllTables on the main thread, hence the IO dispatcher above. Refresh
        // must return null, and single() then fails unless exactly one point came back into
        // storage.
        assertNull(MyMapModule.myMapService.refresh())
        val point = MyMapModule.pointStorage.getAll().single()
        assertEquals("Old oak", point.name)
        // The tag comes back resolved to its name, not only its id.
        assertEquals(listOf("Viewpoints"), point.tags.map { it.value })
    }

    @Test
    fun aSecondMapIsRefusedWithoutPro() = runBlocking {
        signIn()
        val koin = GlobalContext.get()
        // Built by hand from Koin's objects so the test can read its view events directly.
        val list = MyMapListViewModel(
            koin.get<CurrentUserStorage>(),
            koin.get<MyMapHeaderProvider>(),
            koin.get<MapOwnerService>(),
            koin.get<MyMapRepository>(),
        )
        list.addNewMyMap()
        // Lets the work that addNewMyMap posted to the main looper run before the event is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle()
        // The first event must arrive within 5 seconds; withTimeout throws otherwise.
        assertEquals(MyMapListViewEvent.ShowBuyProMessage, withTimeout(5_000) { list.viewEvent.first() })
    }

    @Test
    fun withoutProOnlyFourPlacesFit() {
        signIn()
        val users = GlobalContext.get().get<CurrentUserStorage>()
        // Checks the boundary for a freshly signed-in account: with one point fewer than
        // FREE_MY_POINTS_LIMIT another still fits, and at the limit it is refused.
        assertTrue(users.canAddNewMyPoint(FREE_MY_POINTS_LIMIT - 1))
        assertFalse(users.canAddNewMyPoint(FREE_MY_POINTS_LIMIT))
    }
}
