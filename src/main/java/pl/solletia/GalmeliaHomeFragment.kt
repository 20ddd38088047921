package pl.solletia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.stamps.home.showStampHomeWidget
import pl.norririo.galmelia.userAccount.notifications.showNewNotifications
import pl.solletia.databinding.FragmentGalmeliaHomeBinding
import pl.solletia.introView.review.showAppReviewWhenDue

/**
 * The home screen: its layout hosts the home widgets; the map button opens the main map.
 */
class GalmeliaHomeFragment : Fragment() {

    private val inAppNavigator: InAppNavigator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentGalmeliaHomeBinding.inflate(inflater, container, false)
        viewBinding.homeMapButton.setOnClickListener {
            inAppNavigator.openUserMap(AppNavigationRequest(requireActivity()))
        }
        viewBinding.stampsCard.showStampHomeWidget(requireActivity())
        viewBinding.newNotifications.showNewNotifications(this)
        showAppReviewWhenDue()
        return viewBinding.root
    }
}
