/*
 * Applies each emitted MyMapViewState to the fragment's views. In preview mode it hides the
 * compose view and shows the header and a show-more button whose label depends on the preview
 * type. Otherwise it shows the compose view again and hides the other two.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.myMap.state.PreviewType

internal class MyMapViewStateCollector(
    private val fragment: MyMapFragment
) : FlowCollector<MyMapViewState> {
    override suspend fun emit(viewState: MyMapViewState) {
        // Only openPrevMode picks the branch; previewType only changes the button text.
        when {
            viewState.openPrevMode -> {
                fragment.viewBinding.composeView.hideView()
                fragment.viewBinding.composeHeaderView.showView()
                fragment.viewBinding.showMoreButton.showView()
                // When previewType is null, the button is still shown, but its text stays whatever
                // was set before.
                viewState.previewType?.let { previewType ->
                    val openRouteDetailText = when (previewType) {
                        is PreviewType.PlannedRoute -> R.string.show_route_detail
                        is PreviewType.CommunityRoute -> R.string.show_route_detail
                        is PreviewType.Place -> pl.norririo.library.translationsLibrary.R.string.show_detail
                    }
                    fragment.viewBinding.showMoreButton.setText(openRouteDetailText)
                }

            }

            else -> {
                // This branch also handles a false openPrevMode with a non-null previewType, and
                // that previewType is ignored.
                fragment.viewBinding.composeView.showView()
                fragment.viewBinding.composeHeaderView.hideView()
                fragment.viewBinding.showMoreButton.hideView()
            }
        }
    }
}
