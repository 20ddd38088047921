/*
 * Draws the header of a map screen purely from a MyMapViewState and reports user actions upward as
 * MyMapScreenEvent values through the single events callback. The isSearchVisible flag switches
 * the top part between two layouts: either a toolbar with an overflow menu, map tabs, description,
 * update and selector sections, or a back arrow with a focused search field. A summary row with
 * the item count, search and sort icons follows in both layouts, and below it an animated info
 * card appears for the visibility or delete list mode. Apart from the menu's open flag and the two
 * card flags, nothing is stored locally, so each visible change depends on the caller feeding back
 * an updated viewState.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.library.treespotTranslationsLibrary.R as TranslationsR
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.header.MyMapHeader
import pl.norririo.galmelia.myMap.state.ListMode
import pl.norririo.galmelia.myMap.state.MyMapCurrentScreen
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.myMap.state.SortType
import pl.norririo.galmelia.userMap.userFeature.map.myMap.selector.MyMapSelector
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.theme.GalmeliaColors

/**
 * The modifier is applied only to the outer Box. horizontalPadding is the start and end inset for
 * most rows, but the map tab row uses a fixed 10.dp instead. Every click handler calls events
 * synchronously and does not change viewState itself.
 */
@Composable
fun MyMapScreenHeader(
    modifier: Modifier,
    horizontalPadding: Dp,
    viewState: MyMapViewState,
    events: (MyMapScreenEvent) -> Unit
) {
    // The outer Box paints primaryBackground, which shows through the card column's 8.dp bottom
    // padding beneath the rounded, shadowed bottom corners.
    Box(modifier = modifier.background(GalmeliaColors.primaryBackground)) {
        // Padding comes before shadow and background, so the card and its shadow are drawn inside
        // the padded bounds and leave an 8.dp strip below. Both the shadow and the background use
        // the same bottom-rounded shape so that the outline matches the fill.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .shadow(4.dp, RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
                .background(
                    GalmeliaColors.cardBackground,
                    RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
                )
        ) {
            // This inner column repeats cardBackground with no shape. It holds the part of the
            // header that changes between toolbar mode and search mode.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(GalmeliaColors.cardBackground)
                    .padding(top = 16.dp)
            ) {
                // The toolbar appears only outside search mode. Together with the spacer that
                // closes this branch and the unconditional spacer after it, it leaves 16.dp before
                // the tabs; in search mode that gap is only 8.dp.
                if (!viewState.isSearchVisible) {
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = stringResource(R.string.close),
                            modifier = Modifier
                                .padding(start = horizontalPadding)
                                .size(26.dp)
                                .clickable {
                                    // CloseScreen is sent straight from the back icon with no
                                    // confirmation. The caller decides what closing means.
                                    events(MyMapScreenEvent.CloseScreen)
                                },
                            colorFilter = ColorFilter.tint(GalmeliaColors.primaryText)
                        )
                        // The weighted spacer takes all remaining width, which pushes the refresh
                        // and overflow icons to the end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        // The flag is remembered inside the non-search branch. When search opens,
                        // this branch leaves composition and the flag is discarded, so the menu
                        // always starts closed when the toolbar comes back.
                        var menuExpanded by remember {
                            mutableStateOf(false)
                        }
                        Row(
                            modifier = Modifier.padding(end = horizontalPadding)
                        ) {
                            // The standalone refresh icon appears only while showError is true. It
                            // sends the same RefreshMap event as the menu's refresh item.
                            if (viewState.showError) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_refresh),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(22.dp)
                                        .clickable {
                                            events(MyMapScreenEvent.RefreshMap)
                                        },
                                    tint = GalmeliaColors.primaryText
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                            // Wrapping the icon and the DropdownMenu in one Box anchors the popup
                            // to the overflow icon's position.
                            Box {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_more_vertical),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(22.dp)
                                        .clickable {
                                            menuExpanded = true
                                        },
                                    tint = GalmeliaColors.primaryText
                                )

                                // Each item clears menuExpanded before sending its event, so the
                                // menu closes no matter how the handler reacts. Dismissing by
                                // tapping outside only clears the flag and sends nothing.
                                DropdownMenu(
                                    expanded = menuExpanded,
                                    onDismissRequest = { menuExpanded = false },
                                    modifier = Modifier
                                ) {
                                    // Sharing is offered only when a map is active. A null
                                    // activeMapId hides this item entirely.
                                    if (viewState.activeMapId != null) {
                                        DropdownMenuItem(onClick = {
                                            menuExpanded = false
                                            events(MyMapScreenEvent.ShareMap)
                                        }) {
                                            Text(
                                                stringResource(TranslationsR.string.share_map),
                                                color = GalmeliaColors.primaryText
                                            )
                                        }
                                    }

                                    DropdownMenuItem(onClick = {
                                        menuExpanded = false
                                        events(MyMapScreenEvent.EditMap)
                                    }) {
                                        Text(
                                            stringResource(TranslationsR.string.edit_map),
                                            color = GalmeliaColors.primaryText
                                        )
                                    }
                                    DropdownMenuItem(onClick = {
                                        menuExpanded = false
                                        events(MyMapScreenEvent.RefreshMap)
                                    }) {
                                        Text(
                                            stringResource(TranslationsR.string.refresh_data),
                                            color = GalmeliaColors.primaryText
                                        )
                                    }
                                    // The tutorial entry is listed only when plannedRoutes has at
                                    // least one element. An empty list removes it from the menu.
                                    if (viewState.plannedRoutes.isNotEmpty()) {
                                        DropdownMenuItem(onClick = {
                                            menuExpanded = false
                                            events(MyMapScreenEvent.ShowTutorial)
                                        }) {
                                            Text(
                                                stringResource(TranslationsR.string.how_to_use_hiking),
                                                color = GalmeliaColors.primaryText
                                            )
                                        }
                                    }

                                    Divider(
                                        modifier = Modifier.padding(horizontal = 12.dp),
                                        color = GalmeliaColors.separator,
                                        thickness = 1.dp
                                    )
                                    // This item acts as a toggle with a fixed label. If the list
                                    // is already in Visibility mode it sends ShowNormalMode;
                                    // otherwise it sends ShowVisibilityMode. From Delete mode, for
                                    // example, it switches directly to Visibility without passing
                                    // through Normal.
                                    DropdownMenuItem(onClick = {
                                        menuExpanded = false
                                        if (viewState.listMode == ListMode.Visibility) {
                                            events(MyMapScreenEvent.ShowNormalMode)
                                        } else {
                                            events(MyMapScreenEvent.ShowVisibilityMode)
                                        }
                                    }) {
                                        Text(
                                            text = stringResource(TranslationsR.string.turn_visibility_mode),
                                            color = GalmeliaColors.primaryText
                                        )
                                    }
                                    // This is the same toggle rule for Delete mode. In Delete mode
                                    // it sends ShowNormalMode; in Normal or Visibility mode it
                                    // sends ShowDeleteMode.
                                    DropdownMenuItem(onClick = {
                                        menuExpanded = false
                                        if (viewState.listMode == ListMode.Delete) {
                                            events(MyMapScreenEvent.ShowNormalMode)
                                        } else {
                                            events(MyMapScreenEvent.ShowDeleteMode)
                                        }
                                    }) {
                                        Text(
                                            text = stringResource(TranslationsR.string.delete_item),
                                            color = GalmeliaColors.primaryText
                                        )
                                    }
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
                Spacer(modifier = Modifier.height(8.dp))

                // The tab row is composed only when multipleMapsAvailableFlag is set. Tabs come
                // from visibleMaps, while the extra entries depend on the size of allMapHeaders.
                // With more than one header, a leading icon and a trailing "+" appear. With
                // exactly one header, a trailing add-map text appears. With zero headers, only the
                // tabs are shown and there is no add entry.
                if (viewState.multipleMapsAvailableFlag) {
                    LazyRow(modifier = Modifier.padding(horizontal = 10.dp)) {
                        val visibleMaps = viewState.visibleMaps
                        val allMapHeaders: List<MyMapHeader> = viewState.allMapHeaders
                        if (allMapHeaders.size > 1) {
                            // The leading icon sends OpenAllMaps. It uses the same drawable as the
                            // toolbar's overflow icon.
                            item {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_more_vertical),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp)
                                        .size(22.dp)
                                        .clickable {
                                            events(MyMapScreenEvent.OpenAllMaps)
                                        },
                                    tint = GalmeliaColors.primaryText
                                )
                            }
                        }
                        // Each visible map becomes a text tab. Tapping a tab sends ChangeMap with
                        // that map's myMapId.
                        items(visibleMaps) { map ->
                            Text(
                                text = map.name,
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .clickable {
                                        events(MyMapScreenEvent.ChangeMap(map.myMapId))
                                    },
                                color = if (map.myMapId == viewState.activeMapId) {
                                    GalmeliaColors.cardTint
                                } else {
                                    GalmeliaColors.primaryText
                                },
                                fontSize = 14.sp,
                                fontFamily = asapFamily
                            )
                        }
                        // With a single header, the add action is a spelled-out label. With
                        // several headers, the compact "+" below is used instead. Both send
                        // AddNewMyMap.
                        if (allMapHeaders.size == 1) {
                            item {
                                Text(
                                    text = stringResource(TranslationsR.string.add_map),
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp)
                                        .clickable {
                                            events(MyMapScreenEvent.AddNewMyMap)
                                        },
                                    color = GalmeliaColors.cardTint,
                                    fontSize = 14.sp,
                                    fontFamily = asapFamily
                                )
                            }
                        }
                        if (allMapHeaders.size > 1) {
                            item {
                                Text(
                                    text = "+",
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp)
                                        .clickable {
                                            events(MyMapScreenEvent.AddNewMyMap)
                                        },
                                    color = GalmeliaColors.cardTint,
                                    fontSize = 14.sp,
                                    fontFamily = asapFamily
                                )
                            }
                        }
                    }
                    // The 16.dp gap follows the tabs only when the tab row exists.
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // Search mode replaces the toolbar and the sections below it with a single row.
                // The FocusRequester is remembered inside this branch, so a new one is created
                // each time search opens.
                if (viewState.isSearchVisible) {
                    val requester = remember { FocusRequester() }
                    Row(
                        modifier = Modifier.padding(
                            start = horizontalPadding,
                            end = horizontalPadding
                        ), verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            stringResource(R.string.close),
                            modifier = Modifier
                                .size(24.dp)
                                .clickable {
                                    // The back arrow here sends HideSearch instead of CloseScreen,
                                    // so it leaves search mode without leaving the screen.
                                    events(MyMapScreenEvent.HideSearch)
                                },
                            tint = GalmeliaColors.primaryText
                        )
                        // The placeholder depends on the current screen. Both route screens share
                        // one search hint and MyPlaces has its own. Because the when is used as an
                        // expression over the enum, adding a screen value forces a new branch
                        // here.
                        val searchTextRes = when (viewState.myMapCurrentScreen) {
                            MyMapCurrentScreen.PlannedRoutes -> R.string.search_routes
                            MyMapCurrentScreen.CommunityRoutes -> R.string.search_routes
                            MyMapCurrentScreen.MyPlaces -> R.string.search_places
                        }
                        // The field is fully controlled. Its value is read from
                        // viewState.searchText and onValueChange only emits ChangeSearchText, so
                        // typed characters appear only after the handler stores them back into the
                        // state.
                        TextField(
                            value = viewState.searchText,
                            onValueChange = { events(MyMapScreenEvent.ChangeSearchText(it)) },
                            modifier = Modifier
                                .weight(1f)
                                .focusRequester(requester)
                                .padding(start = 8.dp),
                            placeholder = { Text(stringResource(searchTextRes)) },
                            trailingIcon = {
                                if (viewState.searchText.length > 0) {
                                    // The clear button is offered only when the search text is
                                    // non-empty. It sends ClearSearchText and does not edit the
                                    // field directly.
                                    IconButton(
                                        onClick = {
                                            events(MyMapScreenEvent.ClearSearchText)
                                        }
                                    ) {
                                        Icon(Icons.Default.Clear, contentDescription = null)
                                    }
                                }
                            },
                            singleLine = true,
                            colors = TextFieldDefaults.outlinedTextFieldColors(),
                        )
                    }
                    // Because the key is Unit, the effect runs once each time the search row
                    // enters composition. It requests focus when search opens, not on every
                    // keystroke. It must be composed after the TextField that carries
                    // focusRequester(requester).
                    LaunchedEffect(key1 = Unit) {
                        requester.requestFocus()
                    }
                }

                // The description, update and selector sections are shown only outside search
                // mode. The same events callback is passed down to the description section and the
                // selector.
                if (!viewState.isSearchVisible) {
                    MyMapDescriptionSection(
                        modifier = Modifier,
                        horizontalPadding = horizontalPadding,
                        name = viewState.activeMapName,
                        description = viewState.activeMapDescription,
                        events = events
                    )
                    MyMapUpdateSection(
                        modifier = Modifier,
                        horizontalPadding = horizontalPadding,
                        viewState = viewState
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The selector gets the full viewState and the events callback, and is inset
                    // by horizontalPadding on both sides.
                    MyMapSelector(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = horizontalPadding,
                                end = horizontalPadding
                            ),
                        viewState = viewState,
                        events = events
                    )
                }
            }

            // This summary row is outside the inner column, so it stays visible in both search
            // mode and toolbar mode.
            Row(
                modifier = Modifier
                    .padding(
                        start = horizontalPadding,
                        top = 12.dp,
                        end = horizontalPadding
                    )
                    .background(GalmeliaColors.cardBackground),
                verticalAlignment = Alignment.Top
            ) {
                // Tapping anywhere on the count text toggles all items. It sends HideAllItems when
                // allItemsVisible is true and ShowAllItems otherwise, matching the button in the
                // visibility card.
                Row(modifier = Modifier.clickable {
                    if (viewState.allItemsVisible) {
                        events(MyMapScreenEvent.HideAllItems)
                    } else {
                        events(MyMapScreenEvent.ShowAllItems)
                    }

                }, verticalAlignment = Alignment.CenterVertically) {
                    val visibleItems = viewState.visibleItemsCount
                    // The visible-count suffix is built only when some items are hidden. For a
                    // lowercased label L and visibleItemsCount 3 it becomes " (L: 3)". When all
                    // items are visible it is an empty string and the third Text shows nothing.
                    val visibleText = if (!viewState.allItemsVisible) {
                        val inBrackets =
                            stringResource(id = R.string.visible2).lowercase()
                        " ($inBrackets: $visibleItems)"
                    } else {
                        ""
                    }
                    // The label names the kind of list. Both route screens show the same routes
                    // label and MyPlaces shows the places label. A colon is then appended, giving
                    // for example "label:" followed by a listSize of 12.
                    val text = when (viewState.myMapCurrentScreen) {
                        MyMapCurrentScreen.PlannedRoutes -> stringResource(id = TranslationsR.string.routes)
                        MyMapCurrentScreen.CommunityRoutes -> stringResource(id = TranslationsR.string.routes)
                        MyMapCurrentScreen.MyPlaces -> stringResource(id = TranslationsR.string.places)
                    }
                    Text(
                        text = "$text:",
                        modifier = Modifier.padding(start = 2.dp),
                        color = GalmeliaColors.secondaryText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = asapFamily,
                        maxLines = 1
                    )
                    // listSize is shown in a larger, medium-weight font between the label and the
                    // visible-count suffix.
                    Text(
                        text = "${viewState.listSize}",
                        modifier = Modifier.padding(start = 2.dp),
                        color = GalmeliaColors.primaryText,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = asapFamily,
                        maxLines = 1
                    )
                    Text(
                        text = visibleText,
                        modifier = Modifier.padding(start = 2.dp),
                        color = GalmeliaColors.secondaryText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = asapFamily,
                        maxLines = 1
                    )
                }

                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier
                        .size(26.dp)
                        .clickable {
                            // ShowSearch is sent even while search is already visible, since this
                            // icon is not hidden in search mode.
                            events(MyMapScreenEvent.ShowSearch)
                        },
                    colorFilter = ColorFilter.tint(GalmeliaColors.tintedIcon)
                )

                Spacer(modifier = Modifier.width(14.dp))
                // The icon reflects the current sortType, either by time or by name. The tap sends
                // ChangeSortType with no argument, so the handler chooses the next order.
                val drawable = when (viewState.sortType) {
                    SortType.AddTime -> R.drawable.ic_sorting_time
                    SortType.Name -> R.drawable.ic_sorting_alphabet
                }
                Image(
                    painter = painterResource(id = drawable),
                    contentDescription = null,
                    modifier = Modifier
                        .size(26.dp)
                        .clickable {
                            events(MyMapScreenEvent.ChangeSortType)
                        },
                    colorFilter = ColorFilter.tint(GalmeliaColors.tintedIcon)
                )
                Spacer(modifier = Modifier.width(8.dp))
            }

            // Both flags are remembered but overwritten from listMode on every composition of this
            // block, so listMode alone decides them. For example, Delete gives
            // visibilityModeVisible=false and deleteModeVisible=true. A change of mode makes
            // AnimatedVisibility animate one card out and the other in.
            var visibilityModeVisible by remember { mutableStateOf(false) }
            var deleteModeVisible by remember { mutableStateOf(false) }
            // Only one of the mode info cards is shown, matching the current list mode
            when (viewState.listMode) {
                ListMode.Normal -> {
                    visibilityModeVisible = false
                    deleteModeVisible = false
                }
                ListMode.Visibility -> {
                    visibilityModeVisible = true
                    deleteModeVisible = false
                }
                ListMode.Delete -> {
                    visibilityModeVisible = false
                    deleteModeVisible = true
                }
            }

            // The visibility-mode card has a message, a show/hide-all button and a close icon.
            // Closing it sends ShowNormalMode, the same event as toggling the mode off from the
            // menu.
            AnimatedVisibility(visible = visibilityModeVisible) {
                Box {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = horizontalPadding, top = 8.dp, end = horizontalPadding)
                            .background(GalmeliaColors.cardBackground, RoundedCornerShape(8.dp))
                            .border(1.dp, GalmeliaColors.separator, RoundedCornerShape(8.dp))
                            .padding(8.dp)
                    ) {
                        // MyPlaces gets the places wording and both route screens share the routes
                        // wording, picked exhaustively over the screen enum.
                        val messageRes = when (viewState.myMapCurrentScreen) {
                            MyMapCurrentScreen.MyPlaces -> R.string.msg_visibility_places_edit_mode
                            MyMapCurrentScreen.PlannedRoutes,
                            MyMapCurrentScreen.CommunityRoutes -> R.string.msg_visibility_routes_edit_mode
                        }
                        // The 28.dp end padding keeps the message text clear of the close icon,
                        // which is overlaid at the card's top-end corner.
                        Text(
                            text = stringResource(messageRes),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 28.dp),
                            color = GalmeliaColors.primaryCardText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = asapFamily
                        )
                        Row {
                            Spacer(modifier = Modifier.weight(1f))
                            // The button label follows allItemsVisible: hide-all when every item
                            // is visible, show-all otherwise. Its click uses the same rule, so the
                            // label always names the action the tap performs.
                            val buttonText = if (viewState.allItemsVisible) R.string.hide_all else R.string.show_all
                            Text(
                                text = stringResource(buttonText),
                                modifier = Modifier
                                    .padding(top = 10.dp, end = 4.dp, bottom = 4.dp)
                                    .clickable {
                                        if (viewState.allItemsVisible) {
                                            events(MyMapScreenEvent.HideAllItems)
                                        } else {
                                            events(MyMapScreenEvent.ShowAllItems)
                                        }
                                    },
                                color = GalmeliaColors.cardTint,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = asapFamily
                            )
                        }
                    }
                    // The close icon is drawn after the Column in the same Box, so it sits on top
                    // at TopEnd. Its 24.dp end padding places it inside the card, whose own inset
                    // is horizontalPadding.
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = stringResource(R.string.close),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 12.dp, end = 24.dp)
                            .size(26.dp)
                            .clickable {
                                events(MyMapScreenEvent.ShowNormalMode)
                            },
                        colorFilter = ColorFilter.tint(GalmeliaColors.primaryCardText)
                    )
                }
            }

            // The delete-mode card shows only a mode-specific message and a close icon. It has no
            // bulk action button, unlike the visibility card.
            AnimatedVisibility(visible = deleteModeVisible) {
                Box {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = horizontalPadding, top = 8.dp, end = horizontalPadding)
                            .background(GalmeliaColors.cardBackground, RoundedCornerShape(8.dp))
                            .border(1.dp, GalmeliaColors.separator, RoundedCornerShape(8.dp))
                            .padding(8.dp)
                    ) {
                        // Places and routes get separate delete-mode messages, chosen the same way
                        // as in the visibility card.
                        val messageRes = when (viewState.myMapCurrentScreen) {
                            MyMapCurrentScreen.MyPlaces -> R.string.msg_visibility_places_delete_mode
                            MyMapCurrentScreen.PlannedRoutes,
                            MyMapCurrentScreen.CommunityRoutes -> R.string.msg_visibility_routes_delete_mode
                        }
                        Text(
                            text = stringResource(messageRes),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 28.dp),
                            color = GalmeliaColors.primaryCardText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = asapFamily
                        )
                    }
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = stringResource(R.string.close),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 14.dp, end = 24.dp)
                            .size(26.dp)
                            .clickable {
                                // Closing the delete card sends ShowNormalMode. listMode then
                                // returns to Normal and both card flags become false on the next
                                // composition.
                                events(MyMapScreenEvent.ShowNormalMode)
                            },
                        colorFilter = ColorFilter.tint(GalmeliaColors.primaryCardText)
                    )
                }
            }
            // The trailing 14.dp spacer is inside the rounded card column. It always pads the
            // bottom of the card, whether or not a mode card is shown.
            Spacer(modifier = Modifier.height(14.dp))
        }

    }
}
