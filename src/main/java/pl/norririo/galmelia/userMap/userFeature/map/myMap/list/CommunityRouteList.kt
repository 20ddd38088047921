/*
 * Shows the community routes from a MyMapViewState as a scrolling list, or an empty-state screen
 * with a search action when there are none. The list scroll state is remembered, and a saveable
 * Int holds the ordinal of the last applied sort type, so the list jumps back to the top only
 * after the sort type changes. Each row is drawn by FullCommunityListRow, and user actions leave
 * through the events callback.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pl.norririo.library.translationsLibrary.R as TranslationsR
import pl.norririo.galmelia.coreAndroid.R as CoreAndroidR
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaColors

@Composable
fun CommunityRouteList(
    viewState: MyMapViewState,
    innerPadding: PaddingValues,
    horizontalPadding: Dp,
    events: (MyMapScreenEvent) -> Unit
) {
    val listState = rememberLazyListState(0, 0)
    // rememberSaveable keeps the ordinal through recomposition and configuration change, so a
    // rotation alone does not start a scroll.
    val lastScrollType = rememberSaveable { mutableIntStateOf(viewState.communityRoutesSortType.ordinal) }
    if (viewState.communityRoutesView.isNotEmpty()) {
        // Scroll back to the top when the sort type has changed
        if (lastScrollType.intValue != viewState.communityRoutesSortType.ordinal) {
            // The effect is keyed on the sort type, so a new switch during the animation restarts
            // it. The ordinal is stored only after the scroll ends. Example: stored ordinal is 0
            // and the sort changes to ordinal 1, so the list scrolls to item 0 and then stores 1.
            LaunchedEffect(key1 = viewState.communityRoutesSortType) {
                listState.animateScrollToItem(0)
                lastScrollType.intValue = viewState.communityRoutesSortType.ordinal
            }
        }
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .background(color = GalmeliaColors.primaryBackground),
            state = listState,
            contentPadding = PaddingValues(top = 8.dp),
        ) {
            // Keying rows by route id lets Compose keep each row's state when sorting reorders
            // them. These keys must be unique.
            itemsIndexed(
                items = viewState.communityRoutesView,
                key = { _, it -> it.communityRoute.id }
            ) { _, route ->
                FullCommunityListRow(
                    routeView = route,
                    horizontalPadding = horizontalPadding,
                    listMode = viewState.listMode,
                    events = events
                )
            }
        }
    } else {
        EmptyListScreen(
            text = stringResource(CoreAndroidR.string.msg_have_no_community_routes_yet),
            infoText = stringResource(CoreAndroidR.string.msg_have_no_community_routes_action_text),
            actionText = stringResource(TranslationsR.string.search),
            icon = CoreAndroidR.drawable.ic_search
        ) {
            // The action button sends OpenMapSearch through the same events callback that the rows
            // use.
            events(MyMapScreenEvent.OpenMapSearch)
        }
    }
}
