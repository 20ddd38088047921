/*
 * Renders one planned route in the "my map" list as a Compose row: a map thumbnail, the name, the
 * route icon, the distance, an optional duration and a trailing column of controls. `listMode`
 * decides which controls appear. Normal puts focus or show icons inside the row. Visibility and
 * Delete overlay one button at the right end of the outer Box. Every user action leaves this
 * composable only through `events` as a `MyMapScreenEvent`. Deleting first drives the passed-in
 * `itemVisibility` animatable to zero, then emits the delete event.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import pl.norririo.library.httpClient.error.toHttpError
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.format.formatter.TextMinuteFormatter
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.myMap.state.ListMode
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIcon
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.tripsDomain.plannedRoutes.getIconResource
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

/**
 * `modifier` applies only to the outer Box, while the row's own look comes from `rowModifier`.
 * `isVisible` sets both the row alpha and which icons appear. `showControls` defaults to true;
 * when false, no control column or overlay button is built.
 */
@Composable
internal fun PlannedListRow(
    modifier: Modifier,
    routeId: PlannedRouteId,
    name: String,
    mapPhoto: String,
    icon: PlannedRouteIcon,
    distance: Distance,
    duration: Duration?,
    createdAt: Instant,
    bounds: MapBounds?,
    isVisible: Boolean,
    showControls: Boolean = true,
    listMode: ListMode,
    itemVisibility: Animatable<Float, AnimationVector1D>,
    events: (MyMapScreenEvent) -> Unit
) {
    // This scope is tied to the composition. If the row leaves composition during the delete
    // animation, the coroutine is cancelled and the delete event after `animateTo` is never sent.
    val scope = rememberCoroutineScope()
    // Uses plain `remember`, not `rememberSaveable`, so the red border is lost on recreation. This
    // function only ever sets it to true, never back to false.
    val showDeleteBorder = remember {
        mutableStateOf(false)
    }
    // Chooses between the two alpha constants by visibility; hidden routes stay listed but faded.
    val alpha = if (isVisible) visibleViewAlpha else invisibleViewAlpha
    // Declared as `var` so the border can be appended conditionally. The padding comes before the
    // background, so the rounded background is inset 4dp top and bottom inside the 110dp height.
    var rowModifier = Modifier
        .fillMaxWidth()
        .height(110.dp)
        .padding(top = 4.dp, bottom = 4.dp)
        .background(
            color = GalmeliaColors.primaryBackground,
            shape = RoundedCornerShape(12.dp)
        )
    // The border is chained after the background, so it draws on top of it with the same 12dp
    // corner shape.
    if (showDeleteBorder.value) {
        rowModifier = rowModifier.border(
            width = 1.dp,
            color = GalmeliaColors.alert,
            shape = RoundedCornerShape(12.dp),
        )
    }

    // The outer Box lets the Visibility and Delete buttons be aligned to `CenterEnd` and drawn
    // over the Row, because they are composed after it.
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // Alpha is applied to the whole Row, so the thumbnail, text and Normal-mode icons all
        // fade. The overlay buttons sit outside this Row and keep full opacity.
        Row(
            modifier = rowModifier
                .alpha(alpha),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box {
                // Saved across recreation and starts false. It is set only by the image load
                // callbacks below, and it controls the "generating" text over the thumbnail.
                var isGenerating: Boolean by rememberSaveable {
                    mutableStateOf(false)
                }
                // The photo is loaded with an SVG decoder and tinted with the primary colour. The
                // placeholder drawable shows while loading. A successful load clears
                // `isGenerating`.
                AsyncImage(
                    modifier = Modifier
                        .size(110.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(GalmeliaColors.infoDisplayBackground)
                        .padding(4.dp),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(mapPhoto)
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                    contentDescription = null,
                    placeholder = painterResource(id = R.drawable.route_no_photo),
                    onSuccess = {
                        isGenerating = false
                    },
                    onError = { state ->
                        val error = state.result.throwable.toHttpError()
                        val isConnectionIssue = error?.let {
                            // A null result from `toHttpError()` makes the `let` yield null, and
                            // `== true` turns that into false. Unmapped errors therefore count as
                            // not connection related. Example: a route created 3 minutes ago with
                            // a non-connection error gives 3 min < 5 min, so `isGenerating` is
                            // true and the message shows. At 6 minutes, or with any connection
                            // issue, it is false.
                            it.isConnectionIssue() || it.isConnectToServerIssue()
                        } == true
                        // A route created less than five minutes ago may still have its photo being generated
                        val duration = (Clock.System.now() - createdAt)
                            .inWholeMilliseconds.milliseconds
                        isGenerating = duration < 5.minutes && !isConnectionIssue
                    },
                    colorFilter = ColorFilter.tint(GalmeliaColors.primary)
                )
                // Drawn in the same Box after the image, so the text overlays the 110dp thumbnail
                // within a 100dp area.
                if (isGenerating) {
                    Text(
                        modifier = Modifier
                            .size(100.dp)
                            .padding(8.dp),
                        text = stringResource(id = R.string.msg_generating_route_in_progress),
                        fontSize = 10.sp,
                        fontFamily = asapFamily,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 14.sp,
                    )
                }
            }


            // Weight 1 gives this column all the width left after the 110dp thumbnail and, when
            // controls are shown, the 40dp control column.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The name wraps to at most two lines and ends with an ellipsis when longer.
                Text(
                    modifier = Modifier,
                    text = name,
                    color = GalmeliaColors.primaryCardText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = asapFamily,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // This flexible spacer pushes the icon, distance and duration row to the bottom of
                // the column, leaving the name at the top.
                Spacer(Modifier.weight(1f))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The route's own icon comes from `getIconResource(icon)` and is tinted like
                    // the thumbnail.
                    Image(
                        colorFilter = ColorFilter.tint(GalmeliaColors.primary),
                        painter = painterResource(getIconResource(icon)),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    Image(
                        modifier = Modifier
                            .size(20.dp)
                            .padding(start = 4.dp),
                        colorFilter = ColorFilter.tint(GalmeliaColors.secondaryText),
                        painter = painterResource(id = R.drawable.ic_map_distance),
                        contentDescription = null
                    )
                    Text(
                        modifier = Modifier.padding(start = 2.dp, end = 2.dp),
                        text = distance.toStringKmMetres(),
                        color = GalmeliaColors.secondaryText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = asapFamily,
                        maxLines = 1
                    )
                    // With a null duration, neither the duration icon nor its text is composed, so
                    // the row ends after the distance.
                    if (duration != null) {
                        Image(
                            modifier = Modifier
                                .size(20.dp)
                                .padding(start = 4.dp),
                            colorFilter = ColorFilter.tint(GalmeliaColors.secondaryText),
                            painter = painterResource(id = R.drawable.ic_duration),
                            contentDescription = null
                        )
                        Text(
                            modifier = Modifier
                                .padding(start = 2.dp),
                            text = TextMinuteFormatter.format(duration),
                            color = GalmeliaColors.secondaryText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = asapFamily,
                            maxLines = 1
                        )
                    }
                }
            }

            // The equal-weight spacers above and below the icons centre them vertically in the
            // full-height 40dp column.
            if (showControls) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(40.dp)
                        .padding(top = 4.dp, bottom = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(Modifier.weight(1f))
                    // In Visibility and Delete modes this column stays empty, and the overlay
                    // button below takes its place.
                    if (listMode == ListMode.Normal) {
                        // This icon needs `isVisible` and the next one needs `!isVisible`, so at
                        // most one of them shows. A visible route with null bounds shows neither.
                        if (bounds != null && isVisible) {
                            Image(
                                modifier = Modifier
                                    .padding(start = 4.dp, end = 8.dp, top = 8.dp)
                                    .size(24.dp)
                                    .clickable {
                                        // `bounds` is a `val` parameter checked non-null above, so
                                        // it smart-casts inside this lambda. The event carries
                                        // both the route id and its bounds.
                                        events(
                                            MyMapScreenEvent.OpenPlannedRoutePrev(
                                                routeId,
                                                bounds
                                            )
                                        )
                                    },
                                colorFilter = ColorFilter.tint(GalmeliaColors.tintedIcon),
                                painter = painterResource(id = R.drawable.ic_focus),
                                contentDescription = null
                            )
                        }
                        if (!isVisible) {
                            Image(
                                modifier = Modifier
                                    .padding(start = 4.dp, end = 8.dp, top = 8.dp)
                                    .size(24.dp)
                                    .clickable {
                                        // For a hidden route in Normal mode, this is the only
                                        // control, and tapping it asks to show the route.
                                        events(MyMapScreenEvent.ShowPlannedRoute(routeId))
                                    },
                                colorFilter = ColorFilter.tint(GalmeliaColors.primaryText),
                                painter = painterResource(id = R.drawable.ic_invisible),
                                contentDescription = null
                            )
                        }
                    }
                    Spacer(Modifier.weight(1f))
                }
            }
        }

        if (showControls) {
            when (listMode) {
                ListMode.Normal -> {}
                ListMode.Visibility -> {
                    Image(
                        modifier = Modifier
                            .padding(start = 4.dp, end = 8.dp, top = 8.dp)
                            .align(Alignment.CenterEnd)
                            .size(28.dp)
                            .clickable {
                                // Toggles from the `isVisible` value of the current composition,
                                // and the icon uses the same flag, so the picture matches the
                                // event sent.
                                if (isVisible) {
                                    events(MyMapScreenEvent.HidePlannedRoute(routeId))
                                } else {
                                    events(MyMapScreenEvent.ShowPlannedRoute(routeId))
                                }
                            },
                        colorFilter = ColorFilter.tint(GalmeliaColors.secondaryVariant),
                        painter = painterResource(id = if (isVisible) R.drawable.ic_visible else R.drawable.ic_invisible),
                        contentDescription = null
                    )
                }
                ListMode.Delete -> {
                    Image(
                        modifier = Modifier
                            .padding(start = 4.dp, end = 8.dp, top = 8.dp)
                            .align(Alignment.CenterEnd)
                            .size(28.dp)
                            .clickable {
                                // The border appears first. `animateTo` then suspends for
                                // `deleteAnimationDuration` milliseconds until `itemVisibility`
                                // reaches 0, and only then is the delete event sent. A second tap
                                // starts a new animation that cancels the first coroutine's
                                // `animateTo`, so only the latest coroutine goes on to emit the
                                // event.
                                scope.launch {
                                    showDeleteBorder.value = true
                                    itemVisibility.animateTo(
                                        targetValue = 0f,
                                        animationSpec = tween(
                                            durationMillis = deleteAnimationDuration
                                        )
                                    )
                                    events(MyMapScreenEvent.DeletePlannedRoute(routeId))
                                }
                            },
                        colorFilter = ColorFilter.tint(GalmeliaColors.alert),
                        painter = painterResource(id = R.drawable.ic_delete),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

@PreviewLightDark
@Composable
internal fun PlannedListRowPreview() {
    GalmeliaTheme {
    }
}
