/*
 * Draws a scrollable detail card for one stamp and formats the date shown on it. StampDetailScreen
 * reads only state.stampDetailViewState and stacks these sections in one vertically scrolling
 * Column: the name, subtitle and location with a distance badge, then a dashed stamp field, a
 * horizontal row of stamp groups and the description. The stamp field shows either the stamp image
 * with its last obtained date, formatted by reverseDateFormat, or a location message picked from
 * flags in the view state. The screen's only outward effect is passing a group id to
 * onStampGroupClick. Its only local state is three remembered random offsets and the group row's
 * list state.
 */
package pl.galmelia.multiplatformView.stamps.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.ic_stamp
import syvetec.corecompose.generated.resources.im_waiting_for_a_location
import syvetec.corecompose.generated.resources.msg_so_close
import syvetec.corecompose.generated.resources.msg_we_cannot_localize_you
import syvetec.corecompose.generated.resources.msg_you_are_distance
import syvetec.corecompose.generated.resources.place_for_the_stamp
import syvetec.corecompose.generated.resources.warning
import kotlinx.datetime.LocalDateTime
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import pl.norririo.library.kotlinUtils.number.withLeadingZero
import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.units.distance.kilometers
import pl.norririo.galmelia.stamps.group.StampGroupId
import pl.norririo.galmelia.stamps.map.StampsMapViewState
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.theme.caveatFamily
import pl.galmelia.coreCompose.views.DragView
import pl.galmelia.coreCompose.views.HorizontalLocationView

/**
 * Returns before emitting anything when state.stampDetailViewState is null, so nothing is drawn in
 * that case. scrollState is a parameter with a default, so a caller can hoist it to read or drive
 * the vertical scroll.
 */
@Composable
internal fun StampDetailScreen(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    state: StampsMapViewState,
    onStampGroupClick: (StampGroupId) -> Unit
) {
    (state.stampDetailViewState ?: return).let { stampDetailViewState ->

    val stampDetail = stampDetailViewState.stampDetail

    // verticalScroll comes after the horizontal padding, so every section, including the stamp
    // field and group row, scrolls together inside one 16dp-inset column.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = GalmeliaColors.cardBackground)
            .padding(horizontal = 16.dp)
            .verticalScroll(scrollState),
    ) {
        DragView(
            modifier = Modifier
                .padding(8.dp)
                .align(alignment = Alignment.CenterHorizontally),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stampDetail.name,
            color = GalmeliaColors.primaryCardText,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = asapFamily
        )
        Spacer(modifier = Modifier.size(6.dp))
        Text(
            text = stampDetail.subtitle,
            color = GalmeliaColors.primaryCardText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Light,
            fontFamily = asapFamily,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.size(6.dp))
        // The location text and the distance badge share this Box. The text's 68dp end padding
        // keeps it from running under the badge, which is aligned to CenterEnd.
        Box {
            Text(
                text = stampDetail.location,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 68.dp)
                    .align(alignment = Alignment.Center),
                color = GalmeliaColors.secondaryCardText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Light,
                fontFamily = asapFamily,
                overflow = TextOverflow.Ellipsis
            )
            // A distance is computed only when the last cached location is LocationState.Success
            // and both its position and distanceToPoint give non-null values. In every other case
            // the badge is simply left out. The value is read from the cache while composing, not
            // requested fresh.
            LocationFacade.getLastCachedLocation().let { (it as? LocationState.Success)?.location }
                ?.position?.distanceToPoint(stampDetail.position)?.let { distance ->
                    HorizontalLocationView(
                        modifier = Modifier.align(alignment = Alignment.CenterEnd),
                        distance = distance
                    )
                }
        }
        // The outer box is 190dp high and the dashed frame inside it is 160dp, aligned to the
        // bottom. This leaves 30dp above the frame. The stamp image and date are aligned against
        // this outer box, not the frame.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(190.dp)
        ) {
            val color = GalmeliaColors.separator
            val density = LocalDensity.current
            // Converted to pixels because drawRoundRect works in pixels. For example, at density
            // 2.0 the corners get a 20px radius. Passing only x to CornerRadius makes y the same
            // value.
            val radius = with(density) { 10.dp.toPx() }
            // The width and dash intervals are raw pixels, not dp: 2px lines drawn as 5px dashes
            // with 5px gaps. They therefore look thinner on denser screens.
            val stroke = Stroke(
                width = 2f,
                pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(5f, 5f))
            )
            Box(
                modifier = Modifier
                    .height(160.dp)
                    .fillMaxWidth()
                    .align(alignment = Alignment.BottomCenter)
                    .drawBehind {
                        // Drawn behind the content at the frame's own size, so the placeholder
                        // text and the status messages sit on top of the dashed outline.
                        drawRoundRect(
                            color = color,
                            cornerRadius = CornerRadius(x = radius),
                            style = stroke
                        )
                    },
                contentAlignment = Alignment.BottomCenter,

            ) {
                Text(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = stringResource(Res.string.place_for_the_stamp),
                    color = GalmeliaColors.separator,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = asapFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 13.sp
                )
            }
            // remember fixes each random value for as long as this composable stays in
            // composition, so the stamp does not jump on every recomposition. The three values are
            // rolled here, before the isAccomplished check, so they stay the same if that flag
            // changes. Ranges are inclusive: 32 to 74, 8 to 40 and 8 to 24.
            val rotation = remember { (32..74).random() }
            val marginStart = remember { (8..40).random() }
            val marginBottom = remember { (8..24).random() }
            // An accomplished stamp shows the image and date. Otherwise the field shows at most
            // one status message, or only the placeholder text.
            if (stampDetail.isAccomplished) {
                // The start inset comes from marginBottom, between 8 and 24dp. This shifts the
                // 340dp image sideways by a different amount each time the screen enters
                // composition.
                Image(
                    painter = painterResource(Res.drawable.ic_stamp),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = marginBottom.dp, bottom = 8.dp)
                        .size(340.dp)
                        .align(alignment = Alignment.CenterStart),
                    alignment = Alignment.CenterStart
                )
                // Sits at the bottom end and is tilted 10 degrees. Its bottom padding comes from
                // rotation: a roll of 50 lifts the date 50dp above the box bottom. last() throws
                // on an empty collection, so obtainedDates must hold an entry whenever
                // isAccomplished is true.
                Text(
                    modifier = Modifier
                        .align(alignment = Alignment.BottomEnd)
                        .padding(end = marginStart.dp, bottom = rotation.dp)
                        .rotate(10f),
                    text = stampDetail.obtainedDates.last().reverseDateFormat(),
                    color = GalmeliaColors.primaryText.copy(alpha = 0.6f),
                    fontSize = 32.sp,
                    fontFamily = caveatFamily,
                )
            } else {
                val isCheckingLocation = stampDetailViewState.isCheckingLocation
                val showLocationError = stampDetailViewState.showLocationError
                val showTooFarError = stampDetailViewState.showYouAreTooFar
                val tooFarDistance = stampDetailViewState.tooFarDistance
                // The checks are ordered: waiting for a location wins over the location error,
                // which wins over the too-far message. The too-far message also needs a non-null
                // tooFarDistance.
                if (isCheckingLocation) {
                    Row(
                        modifier = Modifier.align(alignment = Alignment.Center),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            color = GalmeliaColors.separator.copy(alpha = 0.3F),
                            strokeWidth = 2.dp
                        )
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = stringResource(Res.string.im_waiting_for_a_location),
                            color = GalmeliaColors.separator.copy(alpha = 0.3F),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Light,
                            fontFamily = asapFamily
                        )

                    }
                } else if (showLocationError) {
                    Column(
                        modifier = Modifier.align(alignment = Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(Res.string.warning).uppercase(),
                            color = GalmeliaColors.primaryCardText,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = asapFamily
                        )
                        Text(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .width(220.dp),
                            text = stringResource(Res.string.msg_we_cannot_localize_you),
                            color = GalmeliaColors.primaryCardText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = asapFamily,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                else if (showTooFarError && tooFarDistance != null) {
                    // Content is added only below 1 km. At 1 km or more, this branch draws
                    // nothing, and only the dashed frame and placeholder remain.
                    if(tooFarDistance < 1.kilometers) {
                        Column(
                            modifier = Modifier.align(alignment = Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(Res.string.msg_so_close).uppercase(),
                                color = GalmeliaColors.primaryCardText,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = asapFamily
                            )
                            // tooFarDistance.toStringKmMetres() is passed as the format argument
                            // of msg_you_are_distance, so the resource string must contain one
                            // placeholder for it.
                            Text(
                                modifier = Modifier
                                    .padding(top = 4.dp)
                                    .width(220.dp),
                                text = stringResource(
                                    Res.string.msg_you_are_distance,
                                    tooFarDistance.toStringKmMetres()
                                ),
                                color = GalmeliaColors.primaryCardText,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = asapFamily,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.size(32.dp))
        // Remembered so the horizontal scroll position of the group row survives recomposition.
        val lazyRowState = rememberLazyListState()
        LazyRow(
            state = lazyRowState,
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items are not given keys, so they are identified by position. Each card's click
            // forwards only that group's id to onStampGroupClick.
            items(stampDetailViewState.stampGroups) { stampGroup ->
                StampGroupCard(
                    modifier = Modifier,
                    title = stampGroup.name,
                    onClick = {
                        onStampGroupClick(stampGroup.id)
                    }
                )
            }
        }
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = stampDetail.description,
            color = GalmeliaColors.secondaryCardText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Light,
            fontFamily = asapFamily,
            overflow = TextOverflow.Ellipsis,
            lineHeight = 20.sp
        )
        // Adds 100dp of scrollable empty space after the description, which is the last piece of
        // content.
        Spacer(modifier = Modifier.size(100.dp))
    }

    }
}

/**
 * Writes the day, the month and the year in that order, joined by yearMonthDaySeparator, which
 * defaults to a hyphen. Day and month go through withLeadingZero. The year is written as the plain
 * number from LocalDateTime. Despite the parameter name, the output is day first and year last.
 */
fun LocalDateTime.reverseDateFormat(yearMonthDaySeparator: String = "-"): String {
    return "${dayOfMonth.withLeadingZero()}$yearMonthDaySeparator${monthNumber.withLeadingZero()}$yearMonthDaySeparator$year"
}
