/*
 * Passes each emitted SearchViewState to the routeSearchView in the activity's view binding, so
 * search state renders on that view, not through an activity method.
 */
package pl.norririo.galmelia.userMap.userFeature

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.galmelia.search.searchView.data.SearchViewState

internal class SearchViewStateCollector(private val activity: UserMapFeatureActivity) :
    FlowCollector<SearchViewState> {
    override suspend fun emit(state: SearchViewState) {
        activity.viewBinding.routeSearchView.renderViewState(state)
    }
}
