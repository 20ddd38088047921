package pl.norririo.galmelia.stamps.group

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import pl.galmelia.multiplatformView.stamps.groupDetail.StampGroupDetailScreen
import pl.norririo.galmelia.stamps.R
import pl.norririo.galmelia.stamps.extensions.putStampId

/**
 * A group's detail inside StampGroupDetailFragment: a stamp opens the stamps map with that
 * stamp's detail (stamps_feature_nav); the map loads the detail from the stamp id in its arguments.
 */
@Composable
internal fun StampGroupDetailContent(fragment: StampGroupDetailFragment, state: StampGroupViewState) {
    StampGroupDetailScreen(
        state = state,
        onStampClick = { stampId ->
            fragment.findNavController().navigate(R.id.open_stampsMapFragment, Bundle().putStampId(stampId))
        },
        onBackPressed = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
    )
}
