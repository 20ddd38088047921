package pl.norririo.galmelia.stamps.map

import android.os.Bundle
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import pl.galmelia.multiplatformView.stamps.detail.StampDetailScreen
import pl.norririo.galmelia.stamps.R
import pl.norririo.galmelia.stamps.extensions.putStampGroupId

/**
 * The stamp detail in the stamps map's bottom sheet: a group card opens that group's detail
 * (stamps_feature_nav).
 */
@Composable
internal fun StampsMapSheetContent(scrollState: ScrollState, fragment: Fragment, state: StampsMapViewState) {
    StampDetailScreen(
        scrollState = scrollState,
        state = state,
        onStampGroupClick = { groupId ->
            fragment.findNavController().navigate(R.id.open_stampsGroupDetailFragment, Bundle().putStampGroupId(groupId))
        },
    )
}
