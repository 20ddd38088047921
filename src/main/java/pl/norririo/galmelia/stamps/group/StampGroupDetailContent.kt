package pl.norririo.galmelia.stamps.group

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import pl.galmelia.multiplatformView.stamps.groupDetail.StampGroupDetailScreen
import pl.norririo.galmelia.stamps.R
import pl.norririo.galmelia.stamps.map.AppStampsMapViewModel

/**
 * A group's detail inside StampGroupDetailFragment: a stamp opens the stamps map with that
 * stamp's detail (stamps_feature_nav).
 */
@Composable
internal fun StampGroupDetailContent(fragment: StampGroupDetailFragment, state: StampGroupViewState) {
    StampGroupDetailScreen(
        state = state,
        onStampClick = { stampId ->
            fragment.getActivityViewModel<AppStampsMapViewModel>().model.loadAllWithDetail(stampId)
            fragment.findNavController().navigate(R.id.open_stampsMapFragment)
        },
        onBackPressed = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
    )
}
