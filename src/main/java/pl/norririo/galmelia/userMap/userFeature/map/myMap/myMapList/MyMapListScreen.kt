/*
 * Renders the user's own maps as a two-column grid whose whole content comes from one
 * MyMapListViewState, and reports every user action back as a MyMapListScreenEvent through the
 * single events callback. The screen keeps no business state: search text, list mode,
 * archived-section visibility and the active map all come from the state, so a tap or keystroke
 * only shows its effect once whoever handles the event supplies a new state. isSearchVisible
 * switches the header between a toolbar with search, add and menu icons and a search field. Below
 * the header come the map count, a delete-mode banner and the grid.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.GalmeliaToolbar
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * Stateless apart from two remembered UI flags, menuExpanded and deleteModeVisible. Both live
 * inside the branches shown while search is hidden, so opening search removes them from
 * composition and they start again from false when search closes.
 */
@Composable
fun MyMapListScreen(
    modifier: Modifier = Modifier,
    state: MyMapListViewState,
    events: (MyMapListScreenEvent) -> Unit,
) {
    Box {
        Column(modifier = modifier) {
            if (!state.isSearchVisible) {
                // The Box stacks the icon row over the toolbar, and CenterEnd pins the row to the
                // toolbar's right edge.
                Box {
                    GalmeliaToolbar(
                        icon = R.drawable.ic_back,
                        title = stringResource(R.string.my_maps),
                        onCloseButtonClick = { events(MyMapListScreenEvent.CloseScreen) },
                    )
                    // Only this dropdown uses the flag, and it is never part of the view state. A
                    // menu left open is therefore closed whenever search is opened.
                    var menuExpanded by remember { mutableStateOf(false) }
                    // Left to right the row holds search, which sends OpenSearch, plus, which
                    // sends AddNewMap, and the overflow icon, which only opens the local menu.
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.CenterEnd),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .size(28.dp)
                                .clickable { events(MyMapListScreenEvent.OpenSearch) },
                            painter = painterResource(id = R.drawable.ic_search),
                            contentDescription = null,
                            tint = GalmeliaColors.tintedIcon,
                        )
                        Icon(
                            modifier = Modifier
                                .size(28.dp)
                                .clickable { events(MyMapListScreenEvent.AddNewMap) },
                            painter = painterResource(id = R.drawable.ic_plus),
                            contentDescription = null,
                            tint = GalmeliaColors.tintedIcon,
                        )
                        // The dropdown is anchored to this Box around the overflow icon, not to
                        // the whole row.
                        Box {
                            Icon(
                                modifier = Modifier
                                    .padding(start = 12.dp)
                                    .size(22.dp)
                                    .clickable { menuExpanded = true },
                                painter = painterResource(id = R.drawable.ic_more_vertical),
                                contentDescription = null,
                                tint = GalmeliaColors.tintedIcon,
                            )
                            DropdownMenu(
                                expanded = menuExpanded,
                                onDismissRequest = { menuExpanded = false }
                            ) {
                                // The menu closes before DeleteMode is sent, so it is already
                                // dismissed when the list switches into remove mode.
                                DropdownMenuItem(
                                    onClick = {
                                        menuExpanded = false
                                        events(MyMapListScreenEvent.DeleteMode)
                                    },
                                    content = {
                                        Text(stringResource(id = R.string.delete_mode))
                                    }
                                )
                            }
                        }
                    }
                }
            }
            if (state.isSearchVisible) {
                // The requester is remembered only while the search row is shown, so a new one is
                // created each time search opens.
                val requester = remember { FocusRequester() }
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .clickable { events(MyMapListScreenEvent.HideSearch) },
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = stringResource(id = R.string.close),
                        tint = GalmeliaColors.primaryText,
                    )
                    // The field is controlled. It shows state.searchText, and typing only sends
                    // ChangeSearchText, so the text changes only when a new state comes back with
                    // it. If the event is dropped, the field does not change.
                    TextField(
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(requester)
                            .padding(start = 8.dp),
                        value = state.searchText,
                        onValueChange = { events(MyMapListScreenEvent.ChangeSearchText(it)) },
                        placeholder = { Text(text = stringResource(id = R.string.search)) },
                        trailingIcon = {
                            if (state.searchText.isNotEmpty()) {
                                // The clear button appears only while searchText is not empty and
                                // sends ClearSearchText without editing the field itself.
                                IconButton(
                                    onClick = { events(MyMapListScreenEvent.ClearSearchText) },
                                    content = {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_close),
                                            contentDescription = stringResource(id = R.string.close),
                                            tint = GalmeliaColors.primaryText,
                                        )
                                    }
                                )
                            }
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.outlinedTextFieldColors()
                    )
                }
                // Focus the search field as soon as it is shown.
                LaunchedEffect(key1 = Unit) {
                    // The effect runs after the composition that attached
                    // focusRequester(requester), so the requester is already bound when focus is
                    // requested. Keyed on Unit, it runs once each time the search branch enters
                    // composition, which is each time search opens.
                    requester.requestFocus()
                }
            }
            if (!state.isSearchVisible) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label is the localized string with a colon appended.
                    Text(
                        modifier = Modifier.padding(start = 18.dp),
                        text = "${stringResource(R.string.all_f)}:",
                        color = GalmeliaColors.secondaryText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = asapFamily,
                        maxLines = 1,
                    )
                    // The count is taken from state.maps, while the grid below draws
                    // state.mapsView, so the number shown does not have to match the rows on
                    // screen.
                    Text(
                        modifier = Modifier.padding(start = 2.dp),
                        text = state.maps.size.toString(),
                        color = GalmeliaColors.primaryText,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = asapFamily,
                        maxLines = 1,
                    )
                }
                // Kept in sync with the list mode so the banner animates in and out.
                var deleteModeVisible by remember { mutableStateOf(false) }
                // The flag is overwritten from listMode on every recomposition, before
                // AnimatedVisibility reads it, so it always matches the current mode. A change of
                // mode between recompositions makes the banner animate in or out.
                deleteModeVisible = state.listMode == MyMapListMode.Remove
                AnimatedVisibility(visible = deleteModeVisible) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp, start = 16.dp, end = 16.dp)
                            .background(
                                color = GalmeliaColors.cardBackground,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = GalmeliaColors.separator,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = stringResource(R.string.delete_mode),
                            color = GalmeliaColors.primaryCardText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = asapFamily,
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // The close icon sends NormalMode. The banner then hides only once the new
                        // state carries a mode other than Remove.
                        Image(
                            modifier = Modifier
                                .padding(top = 4.dp, end = 4.dp, bottom = 4.dp)
                                .size(26.dp)
                                .clickable { events(MyMapListScreenEvent.NormalMode) },
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = stringResource(id = R.string.close),
                            colorFilter = ColorFilter.tint(color = GalmeliaColors.primaryCardText),
                        )
                    }
                }
            }
            // weight(1f) gives the grid whatever height the header rows leave in the Column.
            // Fixed(2) places items two per row in order, so with three maps and the add tile the
            // rows are map, map, then map, add tile.
            LazyVerticalGrid(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp),
                columns = GridCells.Fixed(2),
            ) {
                // Every row gets the same isEditing flag, true in Remove mode. Only the row whose
                // myMapId equals activeMyMapId is marked active.
                items(state.mapsView) { map ->
                    MyMapListRow(
                        myMapHeader = map,
                        isEditing = state.listMode == MyMapListMode.Remove,
                        isActive = map.myMapId == state.activeMyMapId,
                        events = events
                    )
                }

                // The add tile is an extra grid cell shown only while state.maps has fewer than
                // four entries. For example, with 3 maps it appears and with 4 it does not. The
                // same limit does not hide the toolbar's plus icon.
                if (state.maps.size < 4) {
                    item {
                        AddNewMapItem(events)
                    }
                }

                // The archived section is built only when there are archived maps, so an empty
                // archive shows neither the header nor any rows.
                if (state.archivedMapsView.isNotEmpty()) {
                    // GridItemSpan(2) makes the header take a full row, so it always starts on a
                    // new line even after an odd number of cells.
                    item(
                        span = { GridItemSpan(2) }
                    ) {
                        MyMapListArchivedItem(state = state, events = events)
                    }
                    // Archived rows follow the header only while showArchivedMaps is true, with
                    // the same editing and active rules as the main rows.
                    if (state.showArchivedMaps) {
                        items(state.archivedMapsView) { map ->
                            MyMapListRow(
                        myMapHeader = map,
                        isEditing = state.listMode == MyMapListMode.Remove,
                        isActive = map.myMapId == state.activeMyMapId,
                        events = events
                    )
                        }
                    }
                }

                // A full-width 40 dp spacer always ends the grid, leaving empty space below the
                // last row when scrolled to the end.
                item(
                    span = { GridItemSpan(2) },
                    content = { Spacer(modifier = Modifier.height(40.dp)) }
                )
            }
        }
    }
}
