package pl.norririo.galmelia.featureFlags

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.FeatureFlagsEndpoints
import stubs.server.FeatureFlagsEndpoints.Flag
import stubs.server.StubServer

/** The feature flags the Application starts, fetched again on every change of the session. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    @After
    fun tearDown() {
        FeatureFlagsEndpoints.set("multiple_my_maps", Flag(on = true))
        FeatureFlagsEndpoints.set("stamps", Flag(on = true))
    }

    @Test
    fun theServersFlagsArriveOnSignInAndAProOnlyFlagIsOnOnlyForAProUser() {
        StubServer.start()
        FeatureFlagsEndpoints.set("multiple_my_maps", Flag(on = false))
        FeatureFlagsEndpoints.set("stamps", Flag(on = true, premiumOnly = true))
        val flags = getKoin().get<FeatureFlags>()

        signInThroughStandIn("flags_free_walker", pro = false)
        // idleUntil runs the looper until the flags fetched for the new session land; the
        // assertion after it shows the actual text if they never do.
        idleUntil { flags.asCodedText() == "1|0|0" }
        assertEquals("1|0|0", flags.asCodedText())
        assertEquals(true, flags.newRouteWayTypes.value)

        signInThroughStandIn("flags_pro_walker", pro = true)
        // The last field turns from 0 to 1 once the signed-in user is PRO.
        idleUntil { flags.asCodedText() == "1|0|1" }
        assertEquals("1|0|1", flags.asCodedText())
    }
}
