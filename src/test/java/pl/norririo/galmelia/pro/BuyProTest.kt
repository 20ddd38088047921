/*
 * Checks BuyProActivity's refusals for a signed-in user. With no purchase completed, the starter
 * offer ends by showing the cannot-buy panel, and neither the local session nor the server account
 * becomes pro. An account that is already pro gets the already-premium panel for the season offer.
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.norririo.galmelia.pro.buyPro.BuyProActivity
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class BuyProTest {

    @Before
    fun setUp() {
        StubServer.start()
        // Loads ProComponent's modules into Koin before the activity asks for its dependencies.
        loadKoinModules(ProComponent.gatherModules())
    }

    @Test
    fun buyingProEndsUnpaidAndTheUserStaysNonPro() {
        signInThroughStandIn("probuyer", pro = false)
        val activity = Robolectric.buildActivity(BuyProActivity::class.java).setup().get()

        val cannotBuy = activity.findViewById<View>(R.id.layout_cannot_buy_subscription)
        // Waiting until the panel is GONE before clicking means a later VISIBLE can only come from
        // the purchase attempt.
        idleUntil { cannotBuy.visibility == View.GONE }

        activity.findViewById<View>(R.id.buy_starter).performClick()
        idleUntil { cannotBuy.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, cannotBuy.visibility)
        assertFalse(GlobalContext.get().get<CurrentUserStorage>().currentUserSession.isPro)
        // Also reads the account on the server side, where proUntil must stay null.
        assertEquals(null, StubServer.accounts.byLogin("probuyer")!!.proUntil)
    }

    @Test
    fun aProAccountIsToldItIsProAlready() {
        signInThroughStandIn("alreadypro", pro = true)
        val activity = Robolectric.buildActivity(BuyProActivity::class.java).setup().get()

        val already = activity.findViewById<View>(R.id.layout_already_premium)
        idleUntil { already.visibility == View.GONE }

        activity.findViewById<View>(R.id.buy_season).performClick()
        idleUntil { already.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, already.visibility)
    }
}
