package pl.solletia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import pl.norririo.galmelia.core.model.MyRouteType
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.myMap.bundle.putMyMapId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.OfflineMapDetailActivity
import pl.norririo.galmelia.pro.buyPro.BuyProActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.list.full.OfflineMapListActivity
import pl.norririo.galmelia.userAccount.signIn.SignInActivity
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MY_MAP_INTENT_KEY
import java.util.UUID

/**
 * Opens the screens that [InAppNavigator] names. A screen that is not in the build yet (see
 * left-out.txt) is not opened.
 */
class AppInAppNavigator : InAppNavigator {

    override fun openUserMap(request: AppNavigationRequest) = request.open(UserMapFeatureActivity::class.java)

    override fun openMyMap(request: AppNavigationRequest, myMapId: UUID?) =
        AppNavigationRequest(request.caller, request.finishAfter) { intent ->
            request.putIntentExtras(intent)
            intent.putExtra(MY_MAP_INTENT_KEY, true)
            myMapId?.let { intent.putExtras(Bundle().putMyMapId(MyMapId(it))) }
        }.open(UserMapFeatureActivity::class.java)

    override fun openMyTrips(appNavigationRequest: AppNavigationRequest, myRouteType: MyRouteType) = Unit

    override fun openMyProfile(request: AppNavigationRequest) = Unit

    override fun openUserProfile(request: AppNavigationRequest) = Unit

    override fun openSignInScreen(request: AppNavigationRequest) = request.open(SignInActivity::class.java)

    override fun openProScreen(request: AppNavigationRequest) = request.open(BuyProActivity::class.java)

    override fun openSeeProScreen(request: AppNavigationRequest) = Unit

    override fun openEditTrip(request: AppNavigationRequest) = Unit

    override fun openOfflineMaps(request: AppNavigationRequest) = request.open(OfflineMapListActivity::class.java)

    override fun openOfflineMapsWelcomeScreen(request: AppNavigationRequest) = Unit

    override fun openDetailMap(request: AppNavigationRequest) = request.open(OfflineMapDetailActivity::class.java)

    override fun openVectorTiles(request: AppNavigationRequest) = Unit

    override fun offlineMapsInvoked() = Unit

    private fun AppNavigationRequest.open(screen: Class<out Activity>) {
        caller.startActivity(Intent(caller, screen).also(putIntentExtras))
        if (finishAfter) caller.finish()
    }
}
