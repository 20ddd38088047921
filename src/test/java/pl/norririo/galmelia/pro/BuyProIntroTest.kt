/*
 * Walks the pro upsell path from the home screen. The drawer's pro button must start
 * BuyProIntroActivity, whose learn-more button starts BuyProActivity and whose try-again button
 * reloads the user's pro status behind a visible progress view. With no purchase on the account,
 * the reload ends with the intro still open and the stored session not pro.
 */
package pl.norririo.galmelia.pro

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.pro.buyPro.BuyProActivity
import pl.norririo.galmelia.pro.buyProIntro.BuyProIntroActivity
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.library.location.locations.Locations
import pl.solletia.MainActivity
import pl.solletia.NoLocations
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.StubServer
import pl.norririo.galmelia.coreAndroid.R as CoreR

@RunWith(RobolectricTestRunner::class)
class BuyProIntroTest {

    @Before
    fun setUp() {
        StubServer.start()
        // Registers NoLocations as the Locations binding for these tests, before any screen is
        // built.
        loadKoinModules(module { single<Locations> { NoLocations } })
    }

    @Test
    fun theDrawersProButtonOpensTheIntroWhichLeadsToTheOfferAndConfirmingAgainWithNothingBoughtLeavesTheUserNonPro() {
        signInThroughStandIn("prointro", pro = false)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        home.findViewById<View>(CoreR.id.pro_button).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(BuyProIntroActivity::class.java.name, opened?.component?.className)
        // The intro is built from the captured intent, so it receives whatever extras the home
        // screen put in it.
        val intro = Robolectric.buildActivity(BuyProIntroActivity::class.java, opened).setup().get()

        intro.findViewById<View>(R.id.buy_premium_intro_learn_more).performClick()
        assertEquals(BuyProActivity::class.java.name, shadowOf(intro).nextStartedActivity?.component?.className)

        intro.findViewById<View>(R.id.buy_premium_confirm_try_again).performClick()
        val progress = intro.findViewById<View>(R.id.reload_premium_progress)
        // This is checked straight after the click, before the main looper runs, so the progress
        // view must be shown synchronously.
        assertEquals(View.VISIBLE, progress.visibility)
        idleUntil { progress.visibility == View.GONE }
        assertEquals(View.GONE, progress.visibility)
        assertFalse(intro.isFinishing)
        assertFalse(GlobalContext.get().get<CurrentUserStorage>().currentUserSession.isPro)
    }
}
