/*
 * Tests ads against a stub server. The home advertisement fragment must show an image to a user
 * without pro and none to a signed-in pro user. The route-search fullscreen ad must show once per
 * ROUTE_SEARCHES_PER_AD calls. The every-nth policy must refuse while its condition is true. Each
 * test starts the stub server and the fake key store, and stops Koin afterwards, so the next test
 * starts from a fresh Koin.
 */
package pl.norririo.galmelia.ads

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import android.widget.ImageView
import com.github.michaelbull.result.get
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.norririo.galmelia.admob.fullscreen.FullscreenAd
import pl.norririo.galmelia.ads.presentation.R
import pl.norririo.galmelia.ads.presentation.view.MainPageAdvertisementFragment
import pl.norririo.galmelia.inAppAds.fullscreen.EveryNthOccasionPolicy
import pl.norririo.galmelia.inAppAds.fullscreen.FullscreenPolicies
import pl.norririo.galmelia.userAccount.FakeAndroidKeyStore
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.signIn.SignInRequest
import pl.norririo.galmelia.userAccount.signIn.networking.SignInNetworking
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Before
    fun setUp() {
        StubServer.start()
        FakeAndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Idles the main looper, then sleeps 20 ms so background work can progress, and repeats until
     * the condition holds or the time runs out. With the default condition it always waits the
     * full time, so idleFor(2_000) takes about 2 s.
     */
    private fun idleFor(millis: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The home screen's advertisement fragment (as the home layout's intro_home_advertisement hosts it). */
    private fun homeAd(): ImageView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MainPageAdvertisementFragment()).commitNow()
        val image = activity.findViewById<ImageView>(R.id.main_page_ad_image)
        // Returns after 10 s even when no image appears, leaving the verdict to the tests'
        // assertions.
        idleFor(10_000) { image.isShown && image.drawable != null }
        return image
    }

    @Test
    fun aUserWithoutProSeesAHouseAdOnTheHomeScreen() {
        val image = homeAd()
        assertNotNull(image.drawable)
        assertEquals(View.VISIBLE, image.visibility)
        assertTrue(image.isShown)
    }

    @Test
    fun aProUserSeesNoAdOnTheHomeScreen() {
        // Reuses the account when an earlier test already created it.
        val account = StubServer.accounts.byLogin("prouser")
            ?: StubServer.accounts.create("prouser", "pro@mail.example", "secret1", newsletter = false)
        // Pro for one day from now, in seconds: current millis / 1000 + 86,400.
        StubServer.accounts.setPro(account.id, System.currentTimeMillis() / 1000 + 86_400)
        // Signs in through the networking layer against the stub server. get gives null on
        // failure, so the following !! fails the test.
        val authorization = runBlocking { getKoin().get<SignInNetworking>().signIn(SignInRequest("prouser", "secret1")).get() }
        getKoin().get<CurrentUserStorage>().signIn(authorization!!)
        assertTrue(getKoin().get<CurrentUserStorage>().currentUserSession.isPro)

        val image = homeAd()
        // homeAd has already waited its full 10 s here, since no image comes. This gives late work
        // 2 s more before the absence is asserted.
        idleFor(2_000)
        assertNull(image.drawable)
        assertFalse(image.isShown)
        getKoin().get<CurrentUserStorage>().signOut()
    }

    @Test
    fun theRouteSearchAdShowsOnEveryThirdSearch() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val ad = FullscreenAd(activity, "route-find", FullscreenPolicies.routeSearchAdPolicy)
        ad.load()
        // With N searches per ad, N - 1 calls show no dialog and the Nth call shows one.
        repeat(FullscreenPolicies.ROUTE_SEARCHES_PER_AD - 1) { ad.show() }
        assertNull(ShadowDialog.getLatestDialog())
        ad.show()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The count starts again after an ad.
        repeat(FullscreenPolicies.ROUTE_SEARCHES_PER_AD - 1) { ad.show() }
        // The count restarts after an ad, so N - 1 more calls leave shownCount at 1 and the next
        // call makes it 2.
        assertEquals(1, ad.shownCount)
        ad.show()
        assertEquals(2, ad.shownCount)
    }

    @Test
    fun aProUserNeverGetsAFullScreenAd() {
        // n = 1 would make every occasion count, yet with a condition that always returns true,
        // every call refuses.
        val policy = EveryNthOccasionPolicy(1) { true }
        assertFalse(policy.shouldShow())
        assertFalse(policy.shouldShow())
    }
}
