package pl.norririo.galmelia.offlineMapsPresentation.view.list.preview

import pl.norririo.galmelia.core.navigator.AppNavigationRequest

/**
 * Offline maps preview list on the home screen. Opening the map screen
 * leads the user to the offline maps welcome screen
 * */
class HomeOfflineMapsPreviewListFragment : OfflineMapPreviewListFragment() {

    /**
     * Unlike the map-settings list, this opens the welcome screen.
     */
    override fun openMapScreen() {
        inAppNavigator.openOfflineMapsWelcomeScreen(AppNavigationRequest(requireActivity()))
    }
}
