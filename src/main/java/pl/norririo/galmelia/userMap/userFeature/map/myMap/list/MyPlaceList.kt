/*
 * Shows the user's places as a vertical list headed by a horizontal row of tag chips, or an
 * empty-state prompt with an add action when there are no places. Chip clicks and row actions go
 * out only as MyMapScreenEvent values through events, so the caller's view state decides what
 * changes. A saveable sort-type ordinal scrolls the list back to the top once after each sort
 * change.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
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
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaColors

@Composable
fun MyPlaceList(
    viewState: MyMapViewState,
    innerPadding: PaddingValues,
    horizontalPadding: Dp,
    events: (MyMapScreenEvent) -> Unit
) {
    val listState = rememberLazyListState()
    // The saved ordinal starts at the current sort type, so the first composition never scrolls,
    // and because it is saveable a recreated screen does not scroll again.
    val lastScrollType = rememberSaveable { mutableIntStateOf(viewState.placesSortType.ordinal) }
    if (viewState.placesView.isNotEmpty()) {
        // Scroll back to the top once the sort type has changed
        if (lastScrollType.intValue != viewState.placesSortType.ordinal) {
            // Keyed on the sort type, so a new sort restarts the effect mid-animation; the ordinal
            // is stored only after scrolling, e.g. 0→1 scrolls, stores 1, then the condition turns
            // false.
            LaunchedEffect(viewState.placesSortType) {
                listState.animateScrollToItem(0)
                lastScrollType.intValue = viewState.placesSortType.ordinal
            }
        }

        LazyColumn(
            modifier = Modifier.padding(innerPadding)
                .background(GalmeliaColors.primaryBackground),
            state = listState,
            contentPadding = PaddingValues(top = 8.dp)
        ) {
            // The chip row is item 0, so scrolling to item 0 also brings the tags back into view.
            item {
                LazyRow(
                    modifier = Modifier.padding(
                        start = horizontalPadding,
                        end = horizontalPadding,
                        bottom = 16.dp
                    )
                ) {
                    items(viewState.tagsView) {
                        SelectableMyPointTag(
                            it.tag,
                            it.isSelected,
                            {
                                // This toggles the chip: a selected chip sends DeselectTag, any
                                // other chip sends SelectTag, both with the tag id.
                                if (it.isSelected) {
                                    events(MyMapScreenEvent.DeselectTag(it.tag.id))
                                } else events(MyMapScreenEvent.SelectTag(it.tag.id))
                            }
                        )
                    }
                }
            }
            // Rows are keyed by place UUID rather than position, so row state follows each place
            // across re-sorting; the keys must be unique.
            itemsIndexed(
                viewState.placesView,
                key = { _, item -> item.place.id.asUuid() }
            ) { _, view ->
                FullMyPlaceListRow(
                    view,
                    horizontalPadding,
                    viewState.listMode,
                    events
                )
            }
        }
    } else {
        // This branch is chosen whenever placesView is empty, even if tags exist, so the tag row
        // is hidden too.
        EmptyListScreen(
            stringResource(R.string.msg_have_no_my_places_yet),
            stringResource(R.string.msg_have_no_my_places_action_text),
            stringResource(R.string.add),
            R.drawable.ic_poi_add,
            { events(MyMapScreenEvent.AddNewMyPlace) }
        )
    }
}
