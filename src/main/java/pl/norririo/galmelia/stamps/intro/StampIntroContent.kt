/*
 * Connects StampIntroScreen's callbacks to the fragment. Group and map choices first load data
 * into activity-scoped view models, then navigate. Refresh reloads the intro model, sign-in goes
 * through the InAppNavigator resolved from Koin, and find-out-more does nothing.
 */
package pl.norririo.galmelia.stamps.intro

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.java.KoinJavaComponent
import pl.galmelia.multiplatformView.stamps.intro.StampIntroScreen
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.stamps.R
import pl.norririo.galmelia.stamps.group.AppStampGroupDetailViewModel
import pl.norririo.galmelia.stamps.map.AppStampsMapViewModel

/**
 * The intro screen inside StampIntroFragment: a group opens its detail, the map button the stamps
 * map (both in stamps_feature_nav, with the activity's shared view models loaded first).
 */
@Composable
internal fun StampIntroContent(fragment: StampIntroFragment, state: StampIntroViewState) {
    // getActivityViewModel returns the instance scoped to the hosting activity. So the loadFor or
    // loadAll call made here runs on the same view model that the opened destination can get from
    // that activity.
    StampIntroScreen(
        state = state,
        onGroupSelected = { groupId ->
            fragment.getActivityViewModel<AppStampGroupDetailViewModel>().model.loadFor(groupId)
            fragment.findNavController().navigate(R.id.open_stampsGroupDetailFragment)
        },
        onBackPressed = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
        onRefresh = { fragment.getActivityViewModel<AppStampIntroViewModel>().model.refresh() },
        onMapClicked = {
            fragment.getActivityViewModel<AppStampsMapViewModel>().model.loadAll()
            fragment.findNavController().navigate(R.id.open_stampsMapFragment)
        },
        onFindOutMoreClicked = {},
        onSignInClicked = {
            KoinJavaComponent.get<InAppNavigator>(InAppNavigator::class.java)
                .openSignInScreen(AppNavigationRequest(fragment.requireActivity()))
        },
    )
}
