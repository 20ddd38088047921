/*
 * Checks that a PRO status changed only on StubServer reaches the signed-in session and the
 * screens without a new sign-in. The test signs in an account without PRO, sets a PRO end after
 * Accounts.now() on the server, opens the home screen and waits for the stored session and the
 * drawer badge to show PRO. It then moves the end before now, opens my profile and waits for the
 * session to drop PRO, and finally opens the see-PRO screen and reads its title. Each screen is
 * built from the intent its predecessor started through InAppNavigator, so the steps must run in
 * this order.
 */
package pl.norririo.galmelia.userAccount

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import android.provider.Settings
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.pro.seePro.SeeProActivity
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.userProfile.MyProfileActivity
import pl.solletia.MainActivity
import pl.solletia.StandInWithoutLocation
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.Accounts
import stubs.server.StubServer
import pl.norririo.galmelia.coreAndroid.R as CoreR

/** PRO given or ended on the server reaches the app without a new sign-in: the drawer's account and my profile read it. */
@RunWith(RobolectricTestRunner::class)
class ProFromServerTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    @Test
    fun proMadeOnTheServerIsProInTheAppAndItsEndIsToo() {
        signInThroughStandIn("pro_later", pro = false)
        // The !! fails the test right away if the server holds no account with this login.
        val account = StubServer.accounts.byLogin("pro_later")!!
        val storage = getKoin().get<CurrentUserStorage>()
        // The session starts without PRO, so the later PRO reading can only come from the server
        // change below.
        assertFalse(storage.currentUserSession.isPro)

        // Nothing in the test refreshes the session after this call; the first PRO reading is
        // expected only once the home screen has been built and set up.
        StubServer.accounts.setPro(account.id, Accounts.now() + 86_400)
        // A phone has an id (HttpAccountRepository reads it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { storage.currentUserSession.isPro }
        assertTrue(storage.currentUserSession.isPro)
        // The badge is looked up inside the drawer's user container, so a pro_badge elsewhere in
        // the layout cannot match.
        val badge = home.findViewById<View>(CoreR.id.user_container).findViewById<View>(CoreR.id.pro_badge)
        idleUntil { badge.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, badge.visibility)

        // Same call as above, now with an end 60 before Accounts.now(), so the server no longer
        // reports the account as PRO.
        StubServer.accounts.setPro(account.id, Accounts.now() - 60)
        getKoin().get<InAppNavigator>().openMyProfile(AppNavigationRequest(home))
        // nextStartedActivity hands over the intent that openMyProfile started from home, so the
        // profile screen gets the same extras a real start would give it.
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idleUntil { !storage.currentUserSession.isPro }
        assertFalse(storage.currentUserSession.isPro)

        getKoin().get<InAppNavigator>().openSeeProScreen(AppNavigationRequest(profile))
        // Built from the intent that openSeeProScreen started from the profile screen.
        val seePro = Robolectric.buildActivity(SeeProActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        assertEquals(seePro.getString(pl.norririo.library.translationsLibrary.R.string.pro_you_are_pro),
            seePro.findViewById<android.widget.TextView>(pl.norririo.galmelia.pro.R.id.buy_premium_title_text).text.toString())
    }
}
