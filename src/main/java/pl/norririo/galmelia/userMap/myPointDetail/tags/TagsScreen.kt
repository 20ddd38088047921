/*
 * Renders a tag-management screen entirely from a TagsViewState and reports every user action
 * through the events callback as a TagsScreenEvent, never changing tag data itself. The state's
 * isSearchVisible flag chooses the top area: either a toolbar with search, add and an overflow
 * menu, or a search field that grabs focus when it appears. With search hidden, a header shows the
 * total and selected counts, plus a banner for edit or delete mode derived from state.listMode.
 * Every tag becomes a TagSelector row given its selection and the current mode, and a save button
 * floats over the bottom of the list.
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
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
import pl.norririo.library.translationsLibrary.R as LibR
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.GalmeliaToolbar
import pl.norririo.galmelia.screen.tags.TagListMode
import pl.norririo.galmelia.screen.tags.TagsViewState
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * Stateless apart from UI-only flags (menu expansion, banner visibility), so what it shows changes
 * only when the caller handles an event and passes a new state.
 */
@Composable
fun TagsScreen(
    modifier: Modifier = Modifier,
    state: TagsViewState,
    events: (TagsScreenEvent) -> Unit
) {
    // The outer Box lets the save button be drawn on top of the Column, aligned to the bottom edge
    // rather than placed after the list.
    Box {
        Column(modifier) {

            // This check and the one before the search row are opposites, so exactly one header,
            // toolbar or search field, is composed at a time.
            if (!state.isSearchVisible) {
                Box {
                    GalmeliaToolbar(
                        R.drawable.ic_close,
                        stringResource(R.string.my_tags),
                        { events(TagsScreenEvent.CloseScreen) }
                    )
                    // Remembered inside the hidden-search branch, so opening search drops this
                    // state, and the menu starts closed again on return.
                    var menuExpanded by remember { mutableStateOf(false) }
                    // Aligned CenterEnd inside the Box, this row overlays the right side of the
                    // toolbar instead of taking its own line.
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.CenterEnd),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only sends OpenSearch; the search field appears once the caller sets
                        // isSearchVisible in a new state.
                        Icon(
                            painter = painterResource(R.drawable.ic_search),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .size(28.dp)
                                .clickable { events(TagsScreenEvent.OpenSearch) },
                            tint = GalmeliaColors.tintedIcon
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_plus),
                            contentDescription = null,
                            modifier = Modifier
                                .size(28.dp)
                                .clickable { events(TagsScreenEvent.AddNewTag) },
                            tint = GalmeliaColors.tintedIcon
                        )
                        // The wrapping Box makes the DropdownMenu anchor to the three-dot icon
                        // rather than to the whole row.
                        Box {
                            Icon(
                                painter = painterResource(R.drawable.ic_more_vertical),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 12.dp)
                                    .size(22.dp)
                                    .clickable { menuExpanded = true },
                                tint = GalmeliaColors.tintedIcon
                            )
                            DropdownMenu(
                                expanded = menuExpanded,
                                onDismissRequest = { menuExpanded = false },
                            ) {
                                // Each item closes the menu before sending its event, so the menu
                                // is not left open over the mode banner that follows.
                                DropdownMenuItem(
                                    onClick = {
                                        menuExpanded = false
                                        events(TagsScreenEvent.EditMode)
                                    }
                                ) {
                                    Text(
                                        text = "Edycja",
                                        fontFamily = asapFamily,
                                        fontWeight = FontWeight.Medium,
                                        color = GalmeliaColors.primaryText
                                    )
                                }
                                DropdownMenuItem(
                                    onClick = {
                                        menuExpanded = false
                                        events(TagsScreenEvent.DeleteMode)
                                    }
                                ) {
                                    Text(
                                        text = "Usuń",
                                        fontFamily = asapFamily,
                                        fontWeight = FontWeight.Medium,
                                        color = GalmeliaColors.primaryText
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The search row replaces the toolbar; the back icon sends HideSearch and leaves the
            // caller to flip isSearchVisible.
            if (state.isSearchVisible) {
                // Remembered within this branch, so a new requester is created each time search
                // opens and is attached to the TextField below.
                val focusRequester = remember { FocusRequester() }
                Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = stringResource(R.string.close),
                        modifier = Modifier
                            .size(24.dp)
                            .clickable { events(TagsScreenEvent.HideSearch) },
                        tint = GalmeliaColors.primaryText
                    )
                    // Controlled field: it shows state.searchText and only reports edits as
                    // ChangeSearchText, so typed characters appear only after the caller puts them
                    // back into the state.
                    TextField(
                        value = state.searchText,
                        onValueChange = { events(TagsScreenEvent.ChangeSearchText(it)) },
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(focusRequester)
                            .padding(start = 8.dp),
                        placeholder = {
                            Text(text = stringResource(id = LibR.string.search))
                        },
                        trailingIcon = {
                            if (state.searchText.isNotEmpty()) {
                                // Present only while searchText is non-empty; ClearSearchText
                                // leaves the emptying to the caller, after which the icon
                                // disappears.
                                IconButton(onClick = { events(TagsScreenEvent.ClearSearchText) }) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_close),
                                        contentDescription = null,
                                        tint = GalmeliaColors.tintedIcon
                                    )
                                }
                            }
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.outlinedTextFieldColors()
                    )
                }
                // Keyed on Unit, the effect runs once each time the search branch enters
                // composition, not on every keystroke. It runs after composition, when the
                // focusRequester modifier is already attached.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }

            // Counts and mode banners appear only outside search; the list below is shown in both
            // cases.
            if (!state.isSearchVisible) {
                // Counts on every recomposition. For example, 5 tags with 2 selected give a total
                // of "5" and a suffix of " (" + chosen label + ": 2)"; with 0 selected the suffix
                // is empty and the third Text shows nothing.
                val selectedCount = state.tagsView.filter { it.isSelected }.size
                val selectedText = if (selectedCount > 0) {
                    " (" + stringResource(LibR.string.chosen) + ": " + selectedCount + ")"
                } else {
                    ""
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.all_f) + ":",
                        modifier = Modifier.padding(start = 18.dp),
                        color = GalmeliaColors.secondaryText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = asapFamily,
                        maxLines = 1
                    )
                    // The total is the size of tagsView as passed in, so it reflects whatever list
                    // the state holds.
                    Text(
                        text = state.tagsView.size.toString(),
                        modifier = Modifier.padding(start = 2.dp),
                        color = GalmeliaColors.primaryText,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = asapFamily,
                        maxLines = 1
                    )
                    Text(
                        text = selectedText,
                        modifier = Modifier.padding(start = 2.dp),
                        color = GalmeliaColors.secondaryText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = asapFamily,
                        maxLines = 1
                    )
                }

                // Both flags are reassigned from listMode during each composition, so the
                // remembered values only carry the last mode between passes. At most one of them
                // is true, so at most one banner is shown.
                var editModeVisible by remember { mutableStateOf(false) }
                var deleteModeVisible by remember { mutableStateOf(false) }
                // Normal hides both banners, Edit shows only the edit banner and Remove only the
                // delete banner; switching Edit to Remove animates one out as the other comes in.
                when (state.listMode) {
                    TagListMode.Normal -> {
                        editModeVisible = false
                        deleteModeVisible = false
                    }
                    TagListMode.Edit -> {
                        editModeVisible = true
                        deleteModeVisible = false
                    }
                    TagListMode.Remove -> {
                        editModeVisible = false
                        deleteModeVisible = true
                    }
                }

                // The edit banner's close image sends NormalMode; the banner slides out only after
                // the caller sets listMode back to Normal.
                AnimatedVisibility(editModeVisible) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                            .background(GalmeliaColors.cardBackground, RoundedCornerShape(8.dp))
                            .border(1.dp, GalmeliaColors.separator, RoundedCornerShape(8.dp))
                            .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.edit_mode),
                            modifier = Modifier.padding(start = 8.dp),
                            color = GalmeliaColors.primaryCardText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = asapFamily
                        )
                        // The weighted Spacer pushes the close image to the far end of the
                        // full-width row.
                        Spacer(Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = stringResource(R.string.close),
                            modifier = Modifier
                                .padding(top = 4.dp, end = 4.dp, bottom = 4.dp)
                                .size(26.dp)
                                .clickable { events(TagsScreenEvent.NormalMode) },
                            colorFilter = ColorFilter.tint(GalmeliaColors.primaryCardText)
                        )
                    }
                }

                // Same layout as the edit banner, with delete-mode text; closing it also sends
                // NormalMode.
                AnimatedVisibility(deleteModeVisible) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                            .background(GalmeliaColors.cardBackground, RoundedCornerShape(8.dp))
                            .border(1.dp, GalmeliaColors.separator, RoundedCornerShape(8.dp))
                            .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.delete_mode),
                            modifier = Modifier.padding(start = 8.dp),
                            color = GalmeliaColors.primaryCardText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = asapFamily
                        )
                        Spacer(Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = stringResource(R.string.close),
                            modifier = Modifier
                                .padding(top = 4.dp, end = 4.dp, bottom = 4.dp)
                                .size(26.dp)
                                .clickable { events(TagsScreenEvent.NormalMode) },
                            colorFilter = ColorFilter.tint(GalmeliaColors.primaryCardText)
                        )
                    }
                }
            }

            // Shows state.tagsView as given. Nothing here filters by searchText, so any search
            // narrowing must already be in the list the state provides.
            LazyColumn(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
            ) {
                // No key is supplied, so rows are identified by position; each row receives the
                // shared listMode and the events callback, so its own actions reach the same
                // handler.
                items(state.tagsView) { tag ->
                    TagSelector(
                        tag.tag,
                        tag.isSelected,
                        state.listMode,
                        events
                    )
                }

                // A 56dp spacer equals the 48dp button height plus its 8dp bottom padding, so the
                // last tag can scroll clear of the overlaid save button.
                item {
                    Spacer(modifier = Modifier.height(56.dp))
                }
            }
        }

        // Composed outside the Column and not tied to search or list mode, so SaveTags can be sent
        // from every mode, including while searching.
        Button(
            onClick = { events(TagsScreenEvent.SaveTags) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                .height(48.dp)
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = GalmeliaColors.buttonBackground,
                contentColor = GalmeliaColors.buttonText
            )
        ) {
            Text(text = stringResource(id = LibR.string.save))
        }
    }
}
