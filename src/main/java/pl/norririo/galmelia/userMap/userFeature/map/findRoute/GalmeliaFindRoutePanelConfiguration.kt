package pl.norririo.galmelia.userMap.userFeature.map.findRoute

import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRoutePanelConfiguration

/**
 * The find-route panel of the main map: a user without PRO plans routes through at most
 * [FREE_MAX_POINTS] points; PRO has no limit.
 */
class GalmeliaFindRoutePanelConfiguration(
    private val currentUserStorage: CurrentUserStorage
) : FindRoutePanelConfiguration {

    private val isPro: Boolean
        get() = currentUserStorage.currentUserSession.isPro

    /** No cap on the panel's fields: "add point" stays, and past the free limit it tells a user without PRO. */
    override val maxPoints: Int = Int.MAX_VALUE

    override fun canAddNewPoint(filledPoints: Int): Boolean = isPro || filledPoints < FREE_MAX_POINTS

    companion object {
        const val FREE_MAX_POINTS = 4
    }
}
