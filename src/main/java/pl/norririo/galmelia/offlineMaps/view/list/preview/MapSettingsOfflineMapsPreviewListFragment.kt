/*
 * Preview list fragment whose map-screen action opens the offline maps screen directly, building
 * the navigation request from the hosting activity.
 */
package pl.norririo.galmelia.offlinemaps.view.list.preview

import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.offlineMaps.view.list.preview.OfflineMapPreviewListFragment

class MapSettingsOfflineMapsPreviewListFragment : OfflineMapPreviewListFragment() {

    override fun openMapScreen() {
        inAppNavigator.openOfflineMaps(AppNavigationRequest(requireActivity()))
    }

}
