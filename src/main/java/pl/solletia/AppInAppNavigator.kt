/*
 * Implements the app's navigator by starting one activity per request. Each open call goes to the
 * private open helper, which builds the intent from the request's caller and intent extras, starts
 * the screen and then finishes the caller if the request asks for it. openMyMap wraps the request
 * so that the map screen also gets the my-map flag and, if given, the map id. openMyProfile
 * chooses between the profile screen and sign-in based on the current session held in Koin. The
 * offline-maps callback does nothing in this navigator.
 */
package pl.solletia

import pl.norririo.galmelia.trips.editRoute.EditRouteActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import pl.norririo.galmelia.core.model.MyRouteType
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.myMap.bundle.putMyMapId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.OfflineMapDetailActivity
import pl.norririo.galmelia.pro.buyProIntro.BuyProIntroActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.list.full.OfflineMapListActivity
import pl.norririo.galmelia.userAccount.signIn.SignInActivity
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MY_MAP_INTENT_KEY
import java.util.UUID
import org.koin.java.KoinJavaComponent.getKoin
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userProfile.UserProfileActivity
import pl.norririo.galmelia.userAccount.userProfile.MyProfileActivity
import pl.norririo.galmelia.pro.seePro.SeeProActivity
import pl.norririo.galmelia.myTrips.MyRoutesActivity
import pl.norririo.galmelia.vectorTiles.offlineMapScreen.OfflineMapWelcomeScreenActivity
import pl.norririo.galmelia.vectorTiles.map.VectorTilesMapActivity

/**
 * Opens the screens that [InAppNavigator] names. A screen that is not in the build yet (see
 * left-out.txt) is not opened.
 */
class AppInAppNavigator : InAppNavigator {

    override fun openUserMap(request: AppNavigationRequest) = request.open(UserMapFeatureActivity::class.java)

    /**
     * Builds a new request with the same caller and finish flag. Its extras first apply the
     * original request's extras and then add the my-map entries, so both reach the user map
     * screen.
     */
    override fun openMyMap(request: AppNavigationRequest, myMapId: UUID?) =
        AppNavigationRequest(request.caller, request.finishAfter) { intent ->
            request.putIntentExtras(intent)
            // The flag is always set, with or without an id.
            intent.putExtra(MY_MAP_INTENT_KEY, true)
            // With an id, the id is written into its own bundle, which is merged into the intent;
            // with null, only the flag is sent.
            myMapId?.let { intent.putExtras(Bundle().putMyMapId(MyMapId(it))) }
        }.open(UserMapFeatureActivity::class.java)

    override fun openMyTrips(appNavigationRequest: AppNavigationRequest, myRouteType: MyRouteType) =
        appNavigationRequest.open(MyRoutesActivity::class.java)

    // The signed-in user's own profile; signed out: sign in.
    override fun openMyProfile(request: AppNavigationRequest) =
        if (getKoin().get<CurrentUserStorage>().currentUserSession is CurrentUserSession.OnSignedIn) request.open(MyProfileActivity::class.java)
        else openSignInScreen(request)

    override fun openUserProfile(request: AppNavigationRequest) = request.open(UserProfileActivity::class.java)

    override fun openSignInScreen(request: AppNavigationRequest) = request.open(SignInActivity::class.java)

    override fun openProScreen(request: AppNavigationRequest) = request.open(BuyProIntroActivity::class.java)

    override fun openSeeProScreen(request: AppNavigationRequest) = request.open(SeeProActivity::class.java)

    override fun openEditTrip(request: AppNavigationRequest) = request.open(EditRouteActivity::class.java)

    override fun openOfflineMaps(request: AppNavigationRequest) = request.open(OfflineMapListActivity::class.java)

    override fun openOfflineMapsWelcomeScreen(request: AppNavigationRequest) = request.open(OfflineMapWelcomeScreenActivity::class.java)

    override fun openDetailMap(request: AppNavigationRequest) = request.open(OfflineMapDetailActivity::class.java)

    override fun openVectorTiles(request: AppNavigationRequest) = request.open(VectorTilesMapActivity::class.java)

    /**
     * This navigator does nothing on this callback.
     */
    override fun offlineMapsInvoked() = Unit

    /**
     * Written as an extension on the request, so caller, finishAfter and putIntentExtras are read
     * from the request itself.
     */
    private fun AppNavigationRequest.open(screen: Class<out Activity>) {
        // The request's extras are applied to the intent before it is started.
        caller.startActivity(Intent(caller, screen).also(putIntentExtras))
        // The caller is finished only after the new screen has been started, so the user does not
        // go back to it.
        if (finishAfter) caller.finish()
    }
}
