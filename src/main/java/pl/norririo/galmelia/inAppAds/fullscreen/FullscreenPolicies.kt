/*
 * Holds the ad policies shared by the whole app.
 */
package pl.norririo.galmelia.inAppAds.fullscreen

import org.koin.core.context.GlobalContext
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

object FullscreenPolicies {

    /** Every third route search shows a full-screen ad. */
    const val ROUTE_SEARCHES_PER_AD = 3

    /**
     * There is one shared instance, so every route search adds to the same count.
     */
    val routeSearchAdPolicy: FullscreenPolicy = EveryNthOccasionPolicy(ROUTE_SEARCHES_PER_AD) { isCurrentUserPro() }

    /**
     * Returns false when Koin is not started, no CurrentUserStorage is registered or there is no
     * session.
     */
    private fun isCurrentUserPro(): Boolean =
        GlobalContext.getOrNull()?.getOrNull<CurrentUserStorage>()?.currentUserSession?.isPro == true
}
