/*
 * Tests my profile screen from end to end, and the notification list inside UserProfileViewModel.
 * The long test seeds StubServer with a fresh account, a friend, a published route, a comment
 * notification and a follow, adds a planned route to my maps, opens my profile from home and
 * checks each section. It then opens the followed user's profile, unfollows them from the full
 * list and logs out. The two shorter tests build UserProfileViewModel by hand with their own
 * data-source maker: one shows that a later failure of a replaced list stays hidden, the other
 * that invalidating the current source brings a new one. ListsWhoseLaterPagesFail, shared with the
 * notification list test, makes sources with an empty first page and failing later pages.
 */
package pl.norririo.galmelia.userAccount.userProfile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.michaelbull.result.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import java.util.Date
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import android.os.Looper
import android.provider.Settings
import androidx.paging.PositionalDataSource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.extensions.id
import pl.norririo.galmelia.coreAndroid.list.pagedList.BaseDataSource
import pl.norririo.galmelia.coreAndroid.model.NotificationId
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.myProfile.FollowedUsersActivity
import pl.norririo.galmelia.notificationRepository.model.Notification
import pl.norririo.galmelia.profile.UserId
import pl.norririo.galmelia.profile.domain.UserProfileRepository
import pl.norririo.galmelia.userAccount.R
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userProfile.UserProfileActivity
import pl.norririo.library.httpClient.error.HttpError
import pl.solletia.MainActivity
import pl.solletia.StandInWithoutLocation
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import pl.solletia.texts
import pl.norririo.galmelia.trips.myMapPlannedRoute.ridgeLoop
import stubs.server.NotificationsEndpoints
import stubs.server.StubServer
import stubs.server.TripsEndpoints

@RunWith(RobolectricTestRunner::class)
class MyProfileTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    @Test
    fun myProfileShowsMyMapsPlannedAndOwnRoutesNotificationsAndFollowedUsersAndItsLogOutSignsOut() {
        // The remainder by 100000 gives a suffix from 0 to 99999; for example a nanoTime ending in
        // 04217 gives profile_owner4217, so repeated runs against the same server mostly get an
        // account with no routes or notifications yet.
        val login = "profile_owner${System.nanoTime() % 100000}"
        signInThroughStandIn(login, pro = false)
        val me = StubServer.accounts.byLogin(login)!!
        val friend = StubServer.accounts.byLogin("profile_friend")
            ?: StubServer.accounts.create("profile_friend", "profile_friend@mail.example", "secret1", newsletter = false)
        val route = TripsEndpoints.publish(ownerId = me.id, name = "Fir ridge", activityId = 1, latitude = 50.1, longitude = 19.5, distanceKm = 4.0, durationSeconds = 1800)
        NotificationsEndpoints.notify(me.id, "comment", "profile_friend commented Fir ridge", routeId = route.id, commentId = 3, fromAccountId = friend.id)
        val repository = getKoin().get<UserProfileRepository>()
        // Followed through the app's own repository as the signed-in account, before my profile
        // opens, so the followed list starts with exactly one user.
        runBlocking { repository.followUser(UserId(friend.id)) }
        // A phone has an id (HttpAccountRepository reads it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Blocks on the IO dispatcher until the planned route is stored, so it is there before my
        // profile opens.
        runBlocking(Dispatchers.IO) { MyMapModule.myMapService.addPlannedRoute(ridgeLoop()) }

        getKoin().get<InAppNavigator>().openMyProfile(AppNavigationRequest(home))
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val notifications = profile.findViewById<RecyclerView>(R.id.user_info_list)
        val followed = profile.findViewById<RecyclerView>(R.id.followed_users_list)
        // The RecyclerView inside the HeaderListView holds the rows.
        val planned = profile.findViewById<pl.norririo.galmelia.coreAndroid.view.HeaderListView>(R.id.planned_routes_list).list
        val name = profile.findViewById<TextView>(R.id.my_profile_name)
        // The four sections load on their own, so one wait covers all of them; the name shown is
        // expected to equal the login.
        idleUntil { name.text == login && notifications.childCount == 1 && followed.childCount == 1 && planned.childCount == 1 }
        assertEquals(login, name.text.toString())
        assertEquals("profile_friend commented Fir ridge", notifications.getChildAt(0).findViewById<TextView>(R.id.comment_text).text.toString())
        assertEquals("Ridge loop", planned.getChildAt(0).findViewById<TextView>(pl.norririo.galmelia.trips.R.id.route_title).text.toString())
        val myRoutes = profile.findViewById<pl.norririo.galmelia.coreAndroid.view.HeaderListView>(R.id.my_routes_list).list
        val total = profile.findViewById<TextView>(R.id.my_profile_total_routes)
        // isShown is true only when the total view and all of its parents are visible, not just
        // the view itself.
        idleUntil { myRoutes.childCount == 1 && total.isShown }
        assertEquals("Fir ridge", myRoutes.getChildAt(0).findViewById<TextView>(pl.norririo.galmelia.trips.R.id.route_title).text.toString())
        assertEquals("Routes: 1", total.text.toString())
        // Passes as soon as the my maps section shows any text; the next check then needs a "1"
        // among those texts.
        idleUntil { texts(profile.findViewById(R.id.my_maps_list)).isNotEmpty() }
        assertTrue(texts(profile.findViewById(R.id.my_maps_list)).contains("1"))

        followed.getChildAt(0).performClick()
        val opened = shadowOf(profile).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, opened.component?.className)
        // The id extension reads the profile id from the extras of the intent that the followed
        // user's card started.
        assertEquals(friend.id, opened.extras?.id)

        profile.findViewById<View>(R.id.all_followed_users).performClick()
        val all = Robolectric.buildActivity(FollowedUsersActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val cards = all.findViewById<RecyclerView>(R.id.followed_users)
        idleUntil { cards.childCount == 1 }
        assertEquals("profile_friend", cards.getChildAt(0).findViewById<TextView>(R.id.user_profile_name).text.toString())
        // On a card of the full followed list, the follow button unfollows; the card has to
        // disappear and the server must then report no followed users.
        cards.getChildAt(0).findViewById<View>(R.id.user_profile_follow).performClick()
        idleUntil { cards.childCount == 0 }
        // get returns null when the call failed, so the !! turns a failed request into a test
        // failure.
        assertEquals(emptyList<String>(), runBlocking { repository.getFollowedUsers() }.get()!!.map { it.login })

        profile.findViewById<View>(R.id.my_profile_log_out).performClick()
        // Log-out must both finish the screen and leave the stored session signed out.
        idleUntil { profile.isFinishing }
        assertTrue(profile.isFinishing)
        assertTrue(getKoin().get<CurrentUserStorage>().currentUserSession is CurrentUserSession.OnSignedOut)
    }

    /** Notifications reloaded while the old list still shows: a page of the old list that then fails is no failure of the new list. */
    @Test
    fun aReloadedNotificationListShowsNoFailureOfTheListItReplaced() {
        val lists = ListsWhoseLaterPagesFail()
        // The view model is built directly here, so the device id is written before anything it
        // calls can read it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val koin = getKoin()
        // Six dependencies come from Koin, and the seventh argument makes every notification data
        // source come from lists.
        val model = UserProfileViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), lists::make)
        model.reloadNotifications()
        idleUntil { lists.firstPages == 1 }
        model.reloadNotifications()
        // Both first pages load before the scroll, so the view model already shows the second list
        // when the first one fails.
        idleUntil { lists.firstPages == 2 }

        lists.scrollTheFirstList()
        // The LiveData value may be null; comparing with true counts a null state as no error.
        assertFalse(model.viewStateLiveData.value.toString(), model.viewStateLiveData.value?.showError == true)
    }

    /** An invalidated notification list loads again, from a new data source. */
    @Test
    fun anInvalidatedNotificationListLoadsAgain() {
        // Every data source the maker builds, in the order it was built.
        val sources = mutableListOf<BaseDataSource<Notification>>()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val koin = getKoin()
        val model = UserProfileViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get()) { scope ->
            val message = "Notice ${sources.size + 1}"
            object : BaseDataSource<Notification>(scope, 20) {
                override suspend fun loadFirstPage(): LoadingState<Notification> =
                    LoadingState.Success(listOf<Notification>(Notification.General(NotificationId(1), false, message, Date())), 1)
                override suspend fun loadPage(page: Int): LoadingState<Notification> = LoadingState.Success(emptyList(), 1)
            }.also { sources += it }
        }
        // Null while nothing has loaded, so each wait below holds until the matching source's
        // first page is shown.
        val shown = { model.viewStateLiveData.value?.items?.firstOrNull()?.message }
        model.reloadNotifications()
        idleUntil { shown() == "Notice 1" }

        // The last source built is the one on screen; invalidating it should make the view model
        // call the maker again.
        sources.last().invalidate()
        idleUntil { shown() == "Notice 2" }
        assertEquals("Notice 2", shown())
    }
}

/** Notification lists whose first page is empty and whose later pages fail; [make] is a view model's maker of data sources. */
internal class ListsWhoseLaterPagesFail {
    /**
     * Sources in the order make built them; scrollTheFirstList uses index 0, so make must have run
     * at least once before it.
     */
    private val sources = mutableListOf<BaseDataSource<Notification>>()
    /**
     * Counts loadFirstPage calls over all sources; only this class can change it.
     */
    var firstPages = 0
        private set
    /**
     * Set by a loadPage call on any source, not just the first.
     */
    private var laterPageAsked = false

    /**
     * Takes a scope and returns a source, the shape of data-source maker that both view models
     * take.
     */
    fun make(scope: CoroutineScope): BaseDataSource<Notification> =
        object : BaseDataSource<Notification>(scope, 20) {
            override suspend fun loadFirstPage(): LoadingState<Notification> =
                LoadingState.Success<Notification>(emptyList(), 0).also { firstPages++ }
            override suspend fun loadPage(page: Int): LoadingState<Notification> =
                LoadingState.Failure<Notification>(HttpError.NoInternet()).also { laterPageAsked = true }
        }.also { sources += it }

    /** What the paging library asks of the first list when it is scrolled before the list that replaced it shows. */
    fun scrollTheFirstList() {
        // Asks for 20 items starting at position 20 and drops the result; only the failure that
        // the request triggers matters here.
        sources[0].loadRange(PositionalDataSource.LoadRangeParams(20, 20), object : PositionalDataSource.LoadRangeCallback<Notification>() {
            override fun onResult(data: List<Notification>) = Unit
        })
        idleUntil { laterPageAsked }
        // Once the later page has been asked for, further idles let work queued on the main looper
        // run before the caller checks the view state.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
    }
}
