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

    override val maxPoints: Int
        get() = if (isPro) Int.MAX_VALUE else FREE_MAX_POINTS

    override fun canAddNewPoint(filledPoints: Int): Boolean = isPro || filledPoints < FREE_MAX_POINTS

    companion object {
        const val FREE_MAX_POINTS = 4
    }
}
