package pl.norririo.galmelia.core.navigator

import pl.norririo.galmelia.core.model.MyRouteType
import java.util.UUID

/**
 * Opens the app's screens that live in other feature modules, so a feature does not depend on the
 * activities of another.
 */
interface InAppNavigator {
    fun openUserMap(request: AppNavigationRequest)
    fun openMyMap(request: AppNavigationRequest, myMapId: UUID? = null)
    fun openMyTrips(appNavigationRequest: AppNavigationRequest, myRouteType: MyRouteType)
    fun openMyProfile(request: AppNavigationRequest)
    fun openUserProfile(request: AppNavigationRequest)
    fun openSignInScreen(request: AppNavigationRequest)
    fun openProScreen(request: AppNavigationRequest)
    fun openSeeProScreen(request: AppNavigationRequest)
    fun openEditTrip(request: AppNavigationRequest)
    fun openOfflineMaps(request: AppNavigationRequest)
    fun openOfflineMapsWelcomeScreen(request: AppNavigationRequest)
    fun openDetailMap(request: AppNavigationRequest)
    fun openVectorTiles(request: AppNavigationRequest)

    /** Tells the navigator that the offline maps screen was opened. */
    fun offlineMapsInvoked()

    /** Tells the navigator that the route planner was opened on the main map. */
    fun routePlannerInvoked() = Unit

    /** Tells the navigator that my map was opened on the main map. */
    fun myMapInvoked() = Unit
}
