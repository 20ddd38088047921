/*
 * Preview list fragment whose map-screen action opens the offline maps welcome screen, building
 * the navigation request from the hosting activity.
 */
package pl.norririo.galmelia.offlinemaps.view.list.preview

import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.offlineMaps.view.list.preview.OfflineMapPreviewListFragment

class HomeOfflineMapsPreviewListFragment : OfflineMapPreviewListFragment() {

    override fun openMapScreen() {
        inAppNavigator.openOfflineMapsWelcomeScreen(AppNavigationRequest(requireActivity()))
    }

}
