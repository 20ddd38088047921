package pl.norririo.galmelia.offlineMapsPresentation.view.list.preview

import android.os.Bundle
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.galmelia.core.navigator.AppNavigationRequest

/**
 * Map settings screen list fragment. This one is pretty same as [HomeOfflineMapsPreviewListFragment]
 * but it leads to the offline maps screen and
 * hides the label and the more maps text
 * */
class MapSettingsOfflineMapsPreviewListFragment : OfflineMapPreviewListFragment() {


    /**
     * This runs on every view creation, after restore, so both texts stay hidden even after
     * recreation.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewBinding.introTripsForYouLabel2.hideView()
        viewBinding.homeMoreMapText.hideView()

    }

    override fun openMapScreen() {
        inAppNavigator.openOfflineMaps(AppNavigationRequest(requireActivity()))
    }
}
