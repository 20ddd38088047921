/*
 * Renders the route filter screen and turns the user's choices into a list of route request
 * modifiers. FilterScreen seeds six pieces of saveable local state from the first matching entry
 * of each kind in state.modifiers. The slider, switches, star bar and sort checkboxes edit only
 * that local state. The values leave the screen only when the confirm button passes them through
 * gatherRequestModifiers to onConfirmButtonClick. The activity category is not held locally: it is
 * read from state on each recomposition, and its row only calls onSelectActivityClick.
 */
package pl.norririo.galmelia.userMap.search.requestModifier.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.library.translationsLibrary.R.string as MsgRes
import pl.norririo.library.treespotTranslationsLibrary.R.string as TreespotMsgRes
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.GalmeliaToolbar
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypeSuggestion
import pl.norririo.galmelia.tripsDomain.filter.RouteSort
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.userMap.search.data.TripsViewState
import pl.norririo.galmelia.userMap.search.requestModifier.compose.components.ButtonWithIcon
import pl.norririo.galmelia.userMap.search.requestModifier.compose.components.CheckboxWithText
import pl.norririo.galmelia.userMap.search.requestModifier.compose.components.FilterSwitches
import pl.norririo.galmelia.userMap.search.requestModifier.compose.components.RouteLengthSlider
import pl.norririo.galmelia.userMap.search.requestModifier.compose.components.StarsRatingBar
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * The caller supplies the current TripsViewState and three callbacks. Closing through the toolbar
 * drops any unconfirmed edits, because local state is passed out only on confirm. The
 * rememberSaveable blocks take no keys. So a later change to state.modifiers does not reseed the
 * switches, stars, range or sort while this composable stays in the composition, though the values
 * are restored through saved instance state.
 */
@Composable
internal fun FilterScreen(
    modifier: Modifier = Modifier,
    state: TripsViewState,
    onConfirmButtonClick: (List<RouteRequestModifier>) -> Unit,
    onSelectActivityClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Only the first Loop entry counts. A missing entry and a Loop whose loopOnly is false both
    // start unchecked.
    val isLoopCheck = rememberSaveable {
        mutableStateOf(
            state.modifiers.filterIsInstance<RouteRequestModifier.Loop>().firstOrNull()?.loopOnly
                ?: false
        )
    }
    // With no MinimumStarCount entry this starts at 0. The rating bar shows 0 as no rating, and
    // the clear button also resets to it.
    val selectedStars = rememberSaveable {
        mutableIntStateOf(
            state.modifiers.filterIsInstance<RouteRequestModifier.MinimumStarCount>().firstOrNull()?.count
                ?: 0
        )
    }

    // Checked only when state holds an entry equal to GalmeliaRecommended(true). A false entry and
    // no entry both start unchecked.
    val isGalmeliaRecommendedCheck = rememberSaveable {
        mutableStateOf(
            state.modifiers.contains(RouteRequestModifier.GalmeliaRecommended(true))
        )
    }
    // Same rule as the recommended flag above: checked only when contains finds an entry equal to
    // OfficialTrail(true).
    val isOfficialTrailCheck = rememberSaveable {
        mutableStateOf(
            state.modifiers.contains(RouteRequestModifier.OfficialTrail(true))
        )
    }
    // The list is scanned twice, once per end, and only the first Distance entry is read. With no
    // Distance entry the pair is 0F to 100F, the same pair the clear button restores.
    // Distance(5.0, 20.0) gives 5F to 20F.
    val selectedRange = rememberSaveable {
        mutableStateOf(
            (state.modifiers.filterIsInstance<RouteRequestModifier.Distance>()
                .firstOrNull()?.fromKm?.toFloat() ?: 0F) to (state.modifiers.filterIsInstance<RouteRequestModifier.Distance>()
                .firstOrNull()?.toKm?.toFloat() ?: 100F)
        )
    }
    // A missing SortType entry selects RouteSort.Default, which is the first sort checkbox.
    val routeSort = rememberSaveable {
        mutableStateOf(
            state.modifiers.filterIsInstance<RouteRequestModifier.SortType>().firstOrNull()?.routeSort
                ?: RouteSort.Default
        )
    }
    Column(
        modifier = modifier
    ) {
        // The close action goes straight to the caller with no confirm step, so edits made on this
        // screen are not reported.
        GalmeliaToolbar(
            icon = R.drawable.ic_close,
            title = stringResource(id = R.string.filters),
            onCloseButtonClick = onCloseButtonClick::invoke
        )

        // Holds the scrollable filters above a divider and button row that do not scroll.
        Column(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, bottom = 36.dp)

        ) {
            // Weight 1 with fill false lets the filter list grow only up to the height left after
            // the divider and buttons. Longer content scrolls inside this column while the buttons
            // stay in place. Without the weight, fillMaxSize could claim the whole height before
            // the buttons are measured.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState, true)
                    .fillMaxSize()
                    .weight(weight = 1F, fill = false)

            ) {

                // Read from state on every recomposition rather than remembered, so a category
                // picked through onSelectActivityClick shows once the caller updates state. No
                // Activity entry means AnyType.
                val activityType =
                    (state.modifiers.filterIsInstance<RouteRequestModifier.Activity>()
                        .firstOrNull()?.suggestion ?: ActivityTypeSuggestion.AnyType)

                Text(
                    text = stringResource(id = R.string.category),
                    modifier = Modifier
                        .padding(top = 24.dp),
                    color = GalmeliaColors.primaryText,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W500,
                )
                // Both when expressions must cover every ActivityTypeSuggestion case. A new case
                // needs a branch here and in iconRes.
                val textRes = when (activityType) {
                    ActivityTypeSuggestion.AnyType -> R.string.all_f
                    is ActivityTypeSuggestion.OneType -> activityType.activityType.textRes
                }
                val iconRes = when (activityType) {
                    ActivityTypeSuggestion.AnyType -> R.drawable.ic_all
                    is ActivityTypeSuggestion.OneType -> activityType.activityType.drawableRes
                }
                // clickable comes before shadow and background, so the whole 52dp row reacts to a
                // tap, including the icon and the change label.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .height(52.dp)
                        .clickable {
                            onSelectActivityClick()
                        }
                        .shadow(1.dp, RoundedCornerShape(28.dp))
                        .background(
                            GalmeliaColors.cardBackground,
                            shape = RoundedCornerShape(28.dp)
                        )
                ) {
                    // padding(start = 8) then size(52) gives a 52dp slot 8dp from the start edge.
                    // The inner 12dp padding on each side leaves 52 - 24 = 28dp for the icon
                    // itself.
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(52.dp)
                            .align(Alignment.CenterStart)
                            .padding(12.dp),
                        colorFilter = ColorFilter.tint(GalmeliaColors.primaryCardText)
                    )
                    // fillMaxWidth with centered text centers the label on the whole row, not on
                    // the space between the icon and the change label.
                    Text(
                        text = stringResource(id = textRes),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        color = GalmeliaColors.primaryCardText,
                        fontSize = 18.sp,
                        fontFamily = asapFamily,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Normal
                    )
                    // Kotlin's lowercase() uses the invariant locale, not the device locale.
                    Text(
                        text = stringResource(id = MsgRes.change).lowercase(),
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 20.dp),
                        color = GalmeliaColors.tintedIcon,
                        fontSize = 16.sp,
                        fontFamily = asapFamily,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }

                // The slider gets a range built from the stored pair and writes back its start and
                // endInclusive as a new pair.
                RouteLengthSlider(
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 24.dp),
                    titleRes = R.string.length_of_the_route,
                    sliderPosition = selectedRange.value.first..selectedRange.value.second,
                    onValueChange = { selectedRange.value = it.start to it.endInclusive }
                )

                // Each callback stores the value the switch reports rather than flipping the
                // current one.
                FilterSwitches(
                    loopChecked = isLoopCheck.value,
                    galmeliaRecommendsChecked = isGalmeliaRecommendedCheck.value,
                    officialTrailChecked = isOfficialTrailCheck.value,
                    onLoopCheckboxClick = { isLoopCheck.value = it },
                    onGalmeliaRecommendsCheckboxClick = { isGalmeliaRecommendedCheck.value = it },
                    onOfficialTrailCheckboxClick = { isOfficialTrailCheck.value = it }
                )

                Divider(
                    modifier = Modifier.padding(vertical = 24.dp),
                    color = GalmeliaColors.separator,
                    thickness = 1.dp
                )

                Text(
                    text = stringResource(id = R.string.minimum_number_of_stars),
                    modifier = Modifier
                        .padding(bottom = 24.dp),
                    color = GalmeliaColors.primaryText,
                    fontSize = 24.sp,
                    fontWeight = FontWeight(500),
                )

                // The bar only displays selectedStars; every change goes through onRatingChange
                // below.
                StarsRatingBar(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp),
                    rating = selectedStars.intValue,
                    onRatingChange = {
                        // Tapping the current rating again clears it
                        selectedStars.intValue = if (selectedStars.intValue == it) {
                            // With 3 stars set, tapping the third star gives 0.
                            // gatherRequestModifiers still sends that as MinimumStarCount(0).
                            0
                        } else {
                            // Any other star replaces the rating: with 3 set, tapping the fifth
                            // gives 5.
                            it
                        }
                    }
                )

                Text(
                    text = stringResource(id = TreespotMsgRes.sort),
                    modifier = Modifier
                        .padding(bottom = 24.dp),
                    color = GalmeliaColors.primaryText,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W500,
                )
                // The five sort checkboxes act as a single choice. Each is checked only when
                // routeSort equals its value. onCheckedChange ignores the reported boolean and
                // sets that value, so tapping the checked option leaves it selected instead of
                // clearing the sort.
                CheckboxWithText(
                    modifier = Modifier
                        .padding(bottom = 24.dp),
                    checked = routeSort.value == RouteSort.Default,
                    onCheckedChange = { routeSort.value = RouteSort.Default },
                    textRes = MsgRes.msg_default,
                )
                CheckboxWithText(
                    modifier = Modifier
                        .padding(bottom = 24.dp),
                    checked = routeSort.value == RouteSort.Newest,
                    onCheckedChange = { routeSort.value = RouteSort.Newest },
                    textRes = R.string.latest
                )
                CheckboxWithText(
                    modifier = Modifier
                        .padding(bottom = 24.dp),
                    checked = routeSort.value == RouteSort.Oldest,
                    onCheckedChange = { routeSort.value = RouteSort.Oldest },
                    textRes = R.string.oldest
                )
                CheckboxWithText(
                    modifier = Modifier
                        .padding(bottom = 24.dp),
                    checked = routeSort.value == RouteSort.Longest,
                    onCheckedChange = { routeSort.value = RouteSort.Longest },
                    textRes = R.string.longest
                )
                // The last option uses 36dp bottom padding instead of 24dp, leaving more room
                // before the end of the scrolling list.
                CheckboxWithText(
                    modifier = Modifier
                        .padding(bottom = 36.dp),
                    checked = routeSort.value == RouteSort.Shortest,
                    onCheckedChange = { routeSort.value = RouteSort.Shortest },
                    textRes = R.string.shortest
                )
            }

            // Sits outside the scrolling column, so it stays between the filters and the buttons.
            Divider(
                color = GalmeliaColors.separator,
                thickness = 1.dp
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 36.dp),
            ) {
                // Resets all six local values to the same defaults used when state has no entries,
                // without calling any callback. The category is not touched. The caller sees the
                // reset only after the user confirms.
                Button(
                    modifier = Modifier.defaultMinSize(minWidth = 114.dp, minHeight = 48.dp),
                    shape = RoundedCornerShape(30.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = GalmeliaColors.secondaryButtonHover,
                        contentColor = GalmeliaColors.tintedIcon
                    ),
                    onClick = {
                        isLoopCheck.value = false
                        selectedStars.intValue = 0
                        isGalmeliaRecommendedCheck.value = false
                        isOfficialTrailCheck.value = false
                        selectedRange.value = 0F to 100F
                        routeSort.value = RouteSort.Default
                    }) {

                    Text(
                        text = stringResource(id = MsgRes.msg_delete_filters),
                    )
                }
                // The weighted spacer takes the free width, pushing the confirm button to the end
                // of the row.
                Spacer(
                    modifier = Modifier
                        .weight(1F)
                )
                // Builds the list from the values at tap time. The caller gets all six modifiers,
                // including any left at their defaults.
                ButtonWithIcon(
                    modifier = Modifier.defaultMinSize(minWidth = 114.dp, minHeight = 48.dp),
                    drawableRes = R.drawable.ic_filter,
                    backgroundColor = GalmeliaColors.buttonBackground,
                    onButtonColor = GalmeliaColors.buttonText,
                    shape = RoundedCornerShape(30.dp),
                    onClick = {
                        onConfirmButtonClick(
                            gatherRequestModifiers(
                                isLoopCheck = isLoopCheck.value,
                                selectedStars = selectedStars.intValue,
                                isGalmeliaRecommendedCheck = isGalmeliaRecommendedCheck.value,
                                isOfficialTrailCheck = isOfficialTrailCheck.value,
                                selectedRange = selectedRange.value.first..selectedRange.value.second,
                                routeSort = routeSort.value
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * Always returns exactly six modifiers in a fixed order: Loop, MinimumStarCount,
 * GalmeliaRecommended, OfficialTrail, Distance, SortType. Neutral values such as false, 0 stars, 0
 * to 100 km and RouteSort.Default are still included. No Activity entry is ever added.
 */
private fun gatherRequestModifiers(
    isLoopCheck: Boolean,
    selectedStars: Int,
    isGalmeliaRecommendedCheck: Boolean,
    isOfficialTrailCheck: Boolean,
    selectedRange: ClosedFloatingPointRange<Float>,
    routeSort: RouteSort
): List<RouteRequestModifier> {
    // A new list is built on each call, so nothing is shared between confirm taps.
    val modifiers = mutableListOf<RouteRequestModifier>()
    modifiers.add(RouteRequestModifier.Loop(isLoopCheck))
    modifiers.add(RouteRequestModifier.MinimumStarCount(selectedStars))
    modifiers.add(RouteRequestModifier.GalmeliaRecommended(isGalmeliaRecommendedCheck))
    modifiers.add(RouteRequestModifier.OfficialTrail(isOfficialTrailCheck))
    // The Float slider ends are converted to Double. A 2.5F to 40F selection becomes Distance(2.5,
    // 40.0). The untouched 0F to 100F range is still sent, as Distance(0.0, 100.0).
    modifiers.add(RouteRequestModifier.Distance(selectedRange.start.toDouble(), selectedRange.endInclusive.toDouble()))
    // The default sort is sent as SortType(RouteSort.Default) rather than left out.
    modifiers.add(RouteRequestModifier.SortType(routeSort))
    return modifiers
}
