/*
 * Builds the home screen's view. The map button asks the injected navigator for the user map, and
 * each widget in the layout is handed to its own show function. The banner ad's visibility follows
 * the user's session for as long as the view exists, and a review dialog may open once the view is
 * built.
 */
package pl.solletia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.stamps.home.showStampHomeWidget
import pl.norririo.galmelia.userAccount.notifications.showNewNotifications
import pl.solletia.databinding.FragmentGalmeliaHomeBinding
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.solletia.introView.review.showAppReviewWhenDue
import pl.solletia.introView.vectorTilesUpdateAvailable.showTilesUpdate
import pl.solletia.introView.whatsNew.showNewVersion

/**
 * The home screen: its layout hosts the home widgets; the map button opens the main map.
 */
class GalmeliaHomeFragment : Fragment() {

    /**
     * Both are resolved lazily from Koin on first use.
     */
    private val inAppNavigator: InAppNavigator by inject()
    private val currentUserStorage: CurrentUserStorage by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentGalmeliaHomeBinding.inflate(inflater, container, false)
        viewBinding.homeMapButton.setOnClickListener {
            // The request is built from the hosting activity, which is the one that starts the map
            // screen.
            inAppNavigator.openUserMap(AppNavigationRequest(requireActivity()))
        }
        viewBinding.stampsCard.showStampHomeWidget(requireActivity())
        viewBinding.newNotifications.showNewNotifications(this)
        viewBinding.newVectorTilesAvailable.showTilesUpdate(this)
        viewBinding.newVersionAvailable.showNewVersion()
        // No banner ad for a PRO user, as the home's house ad decides (MainPageAdvertisementViewModel).
        viewLifecycleOwner.lifecycleScope.launch {
            // Each session update hides the ad for a PRO user and shows it otherwise; collection
            // stops when the view's lifecycle ends.
            currentUserStorage.sessionFlow.collect { viewBinding.adView.isVisible = !it.isPro }
        }
        // Opens a dialog only when the review library says one is due.
        showAppReviewWhenDue()
        return viewBinding.root
    }
}
