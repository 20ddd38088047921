package pl.norririo.galmelia.contest

import com.github.michaelbull.result.get
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.stopKoin
import pl.norririo.library.units.duration.Duration
import pl.norririo.galmelia.contest.dependencyInjection.ContestModule
import pl.norririo.galmelia.contest.dependencyInjection.availability.ContestAvailability
import pl.norririo.galmelia.contest.dependencyInjection.initialize
import pl.norririo.galmelia.contest.dependencyInjection.model.CandidateId
import pl.norririo.galmelia.contest.dependencyInjection.model.ContestAmount
import pl.norririo.galmelia.contest.dependencyInjection.model.ContestId
import pl.solletia.signInThroughStandIn
import stubs.server.StubServer
import stubs.server.TripsEndpoints

/** Contests of a route's detail (job 8): the user enters an own route; the count of open contests is cached. */
@RunWith(RobolectricTestRunner::class)
class ContestTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun ownRoute(login: String): CandidateId {
        signInThroughStandIn(login, pro = false)
        val owner = StubServer.accounts.byLogin(login)!!.id
        val route = TripsEndpoints.publish(ownerId = owner, name = "Entry $login", activityId = 1, latitude = 50.0, longitude = 19.9, distanceKm = 5.0, durationSeconds = 3000)
        return CandidateId(route.id)
    }

    @Test
    fun anOwnRouteEntersAContestOnceAndOthersCannot() = runBlocking {
        StubServer.start()
        initialize(Duration(3600.0))
        // The nanoTime suffixes keep titles and logins unique, since the stub server may already
        // hold contests and accounts from other tests.
        val contest = TripsEndpoints.openContest("Autumn ${System.nanoTime()}")
        val someoneElses = ownRoute("other${System.nanoTime()}")
        // Made last, so its owner is the signed-in user, while the other route belongs to an
        // earlier account.
        val mine = ownRoute("entrant${System.nanoTime()}")
        val provider = ContestModule.createContestProvider()
        // Other open contests may be listed too, so the test picks its own by title; single fails
        // unless exactly one title matches.
        fun stateOf(candidate: CandidateId) = runBlocking { provider.getContests(candidate).get()!! }.single { it.name == contest.title }.availability

        assertEquals(ContestAvailability.CAN_SUBMIT, stateOf(mine))
        assertEquals(ContestAvailability.CANNOT_SUBMIT, stateOf(someoneElses))
        // submit answers with the updated contest list.
        val submitted = ContestModule.createContestService().submit(mine, ContestId(contest.id)).get()!!
        assertEquals(ContestAvailability.SUBMITTED, submitted.single { it.name == contest.title }.availability)
        assertEquals(ContestAvailability.SUBMITTED, stateOf(mine))
        // A route owned by a different account than the signed-in one is refused, so get gives
        // null.
        assertNull(ContestModule.createContestService().submit(someoneElses, ContestId(contest.id)).get())
    }

    @Test
    fun theCountIsReadAgainOnlyWhenTheCachedOneIsTooOld() = runBlocking {
        StubServer.start()
        ownRoute("counter${System.nanoTime()}")
        initialize(Duration(3600.0))
        TripsEndpoints.openContest("First ${System.nanoTime()}")
        val first = ContestModule.createContestProvider().countContests().get()!!
        TripsEndpoints.openContest("Second ${System.nanoTime()}")
        // A new provider still gets the cached count, so the cache outlives a provider and misses
        // the second contest.
        val cached = ContestModule.createContestProvider().countContests().get()!!
        assertTrue(cached is ContestAmount.Cached)
        assertEquals(first.value, cached.value)

        // A zero lifetime makes any cached count too old, so the next count is read again: for
        // example, 4 before becomes 5.
        initialize(Duration(0.0))
        val fresh = ContestModule.createContestProvider().countContests().get()!!
        assertTrue(fresh is ContestAmount.Fresh)
        assertEquals(first.value + 1, fresh.value)
    }
}
