/*
 * Signs a user in against the stub server, publishes one route owned by them, and opens two
 * profiles through the InAppNavigator. On their own profile, the points label reflects the route;
 * on another account's profile, Follow is pressed. The repository is then asked for the followed
 * users, which checks that the single press made exactly one follow.
 */
package pl.norririo.galmelia.userProfile

import org.junit.Rule
import pl.solletia.StandInWithoutLocation
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.github.michaelbull.result.get
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.coreAndroid.extensions.putUserLogin
import pl.norririo.galmelia.profile.domain.UserProfileRepository
import pl.solletia.MainActivity
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.StubServer
import stubs.server.TripsEndpoints
import pl.norririo.galmelia.coreAndroid.R as CoreR

@RunWith(RobolectricTestRunner::class)
class UserProfileScreenTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    @Test
    fun aProfileShowsTheStandInsDataWithItsRoutesCountAndAFollowCountsOnce() {
        signInThroughStandIn("profile_walker", pro = false)
        val me = StubServer.accounts.byLogin("profile_walker")!!
        TripsEndpoints.publish(ownerId = me.id, name = "Ridge walk", activityId = 1, latitude = 50.1, longitude = 19.5, distanceKm = 5.0, durationSeconds = 1800)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigator = getKoin().get<InAppNavigator>()

        // The navigator starts the profile activity from the home. The next started intent,
        // carrying the id and login extras, is then built into the activity below.
        navigator.openUserProfile(AppNavigationRequest(home) { it.putExtras(Bundle().putId(me.id).putUserLogin(me.login)) })
        val mine = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val points = mine.findViewById<TextView>(R.id.user_profile_points)
        // The label ends with ": 1" once the one published route is counted.
        idleUntil { points.text.endsWith(": 1") }
        assertEquals("profile_walker", mine.findViewById<TextView>(R.id.user_profile_name).text.toString())

        // The other account is reused if an earlier test created it; otherwise it is created here.
        val other = StubServer.accounts.byLogin("profile_hiker")
            ?: StubServer.accounts.create("profile_hiker", "profile_hiker@mail.example", "secret1", newsletter = false)
        navigator.openUserProfile(AppNavigationRequest(home) { it.putExtras(Bundle().putId(other.id).putUserLogin(other.login)) })
        val theirs = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val follow = theirs.findViewById<Button>(R.id.user_profile_follow)
        idleUntil { follow.text == theirs.getString(CoreR.string.follow) }
        follow.performClick()
        idleUntil { follow.text == theirs.getString(CoreR.string.unfollow) }
        assertEquals("profile_hiker", theirs.findViewById<TextView>(R.id.user_profile_name).text.toString())

        val followed = runBlocking { getKoin().get<UserProfileRepository>().getFollowedUsers() }.get()!!
        // Comparing the whole list of logins fails on a duplicate entry as well as on a missing
        // one.
        assertEquals(listOf("profile_hiker"), followed.map { it.login })
    }
}
