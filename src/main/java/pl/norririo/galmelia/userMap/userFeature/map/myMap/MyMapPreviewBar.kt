/*
 * Draws a preview bar for the one planned route, community route or place that is being previewed
 * on the map. It shows the item's place among the visible items of its kind, a close button,
 * previous and next chevrons, and a list row for the item. Everything is read from the shared
 * viewState, and nothing is drawn while previewType is null. A tap on the row sends an open event
 * through eventsListener. Close, previous and next call the fragment's view model directly, and
 * close also clears the selection through the map port.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.units.duration.toKotlinDuration
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.myMap.mapper.mapToUserPoiCategory
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.myMap.state.PreviewType
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsDomain.communityRoutes.getThumbPhoto
import pl.norririo.galmelia.tripsDomain.plannedRoutes.getMapPhotoUrl
import pl.norririo.galmelia.userMap.userFeature.map.myMap.list.CommunityListRow
import pl.norririo.galmelia.userMap.userFeature.map.myMap.list.MyPlaceListRow
import pl.norririo.galmelia.userMap.userFeature.map.myMap.list.PlannedListRow
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * Holds the state, the listener and the fragment, and draws on each invoke call. Because
 * viewState.value is read inside a composable, Compose recomposes the bar whenever the state
 * object changes.
 */
internal class MyMapPreviewBar(
    private val viewState: State<MyMapViewState>,
    private val eventsListener: (MyMapScreenEvent) -> Unit,
    private val fragment: MyMapFragment,
) {
    @Composable
    operator fun invoke() {
        // With no preview selected the function returns before emitting any layout, so the bar
        // takes no space.
        val previewType = viewState.value.previewType ?: return

        // Keeps only the visible views of the same kind, maps them to their domain objects and
        // finds the previewed one with indexOf, which compares with equals. For example, with
        // visible routes A, B and C and B previewed, the index is 1. If the previewed object is
        // not among the visible ones, indexOf gives -1 and the counter shows 0.
        val position = when (previewType) {
            is PreviewType.PlannedRoute -> {
                viewState.value.plannedRoutesView.filter { it.isVisible }.map { it.plannedRoute }
                    .indexOf(previewType.route)
            }

            is PreviewType.CommunityRoute -> {
                viewState.value.communityRoutesView.filter { it.isVisible }.map { it.communityRoute }
                    .indexOf(previewType.route)
            }

            is PreviewType.Place -> {
                viewState.value.placesView.filter { it.isVisible }.map { it.place }
                    .indexOf(previewType.place)
            }
        }

        // The total is read from the state's precomputed count for that kind. It is not the size
        // of the list filtered above, so the two numbers come from different fields.
        val itemsCount = when (previewType) {
            is PreviewType.PlannedRoute -> {
                viewState.value.visiblePlannedRoutesCount
            }

            is PreviewType.CommunityRoute -> {
                viewState.value.visibleCommunityRoutesCount
            }

            is PreviewType.Place -> {
                viewState.value.visiblePlacesCount
            }
        }

        // Two stacked rows: a header with the counter and the close button, and a body with the
        // chevrons around the item row.
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(GalmeliaColors.primaryBackground),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this row all the width the close button leaves. The 36dp start
                // padding roughly offsets the close button's width, so the centered counter sits
                // near the middle of the bar.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 36.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Converts the zero-based index to the one-based number shown to the user,
                        // so index 1 is shown as 2.
                        Text(
                            text = "${position + 1}",
                            color = GalmeliaColors.primaryText,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = asapFamily,
                        )
                        // The total is drawn smaller and in the secondary colour after the slash,
                        // giving for example 2/3.
                        Text(
                            text = "/$itemsCount",
                            color = GalmeliaColors.secondaryText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = asapFamily,
                        )
                    }
                }

                // Modifier order matters. The outer padding places the button, size and the circle
                // background make a 36dp disc, and the inner 4dp padding insets the icon. Because
                // clickable comes after that inner padding, only the inset area reacts to taps.
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier
                        .padding(top = 8.dp, end = 8.dp)
                        .size(36.dp)
                        .background(GalmeliaColors.secondaryButton, CircleShape)
                        .padding(4.dp)
                        .clickable {
                            // Leaves preview mode in the view model first and then clears the map
                            // selection. If userMapPort is null, the deselect call is skipped.
                            fragment.myMapViewModel.hidePrevMode()
                            fragment.userMapPort?.deselectRouteOrPoint()
                        },
                    colorFilter = ColorFilter.tint(GalmeliaColors.tintedIcon)
                )
            }
            // The whole body row is clickable and opens the previewed item. The chevrons carry
            // their own clickable modifiers, and in Compose the inner handler takes the tap, so
            // tapping a chevron changes the item instead of opening it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(GalmeliaColors.primaryBackground)
                    .padding(bottom = 8.dp)
                    .clickable {
                        // Picks the open event that matches the preview kind and passes only the
                        // item's id.
                        when (previewType) {
                            is PreviewType.PlannedRoute -> {
                                eventsListener(
                                    MyMapScreenEvent.OpenPlannedRoute(
                                        previewType.route.id
                                    )
                                )
                            }

                            is PreviewType.CommunityRoute -> {
                                eventsListener(
                                    MyMapScreenEvent.OpenCommunityRoute(
                                        previewType.route.id
                                    )
                                )
                            }

                            is PreviewType.Place -> {
                                eventsListener(
                                    MyMapScreenEvent.OpenPlace(
                                        previewType.place.id
                                    )
                                )
                            }
                        }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left chevron has a null contentDescription, so accessibility services give
                // it no label.
                Image(
                    painter = painterResource(R.drawable.ic_chevron_left),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 6.dp, end = 6.dp)
                        .size(32.dp)
                        .clickable {
                            // Stepping goes straight to the view model rather than through
                            // eventsListener. The new previewType then reaches this bar through
                            // viewState.
                            fragment.myMapViewModel.showPrevItem()
                        },
                    colorFilter = ColorFilter.tint(GalmeliaColors.tintedIcon)
                )

                // Each branch remembers its own Animatable, which starts at 1f and is handed to
                // the row as itemVisibility. The branches sit at different places in the
                // composition, so switching between kinds creates a fresh Animatable.
                when (previewType) {
                    is PreviewType.PlannedRoute -> {
                        val visibilityAnimatedProgress =
                            remember { Animatable(1f) }

                        // The row is always given isVisible true and showControls false. Its
                        // bounds come from MapBounds.fromOrNull on the whole trace. Duration is
                        // converted to a Kotlin Duration and stays null when the route has none.
                        PlannedListRow(
                            modifier = Modifier
                                .weight(weight = 1f),
                            routeId = previewType.route.id,
                            name = previewType.route.name,
                            mapPhoto = previewType.route.getMapPhotoUrl(),
                            icon = previewType.route.icon,
                            distance = previewType.route.attributes.distance,
                            duration = previewType.route.attributes.duration?.toKotlinDuration(),
                            createdAt = previewType.route.createdAt,
                            bounds = MapBounds.fromOrNull(previewType.route.trace),
                            isVisible = true,
                            showControls = false,
                            listMode = viewState.value.listMode,
                            itemVisibility = visibilityAnimatedProgress,
                            events = eventsListener
                        )
                    }

                    is PreviewType.CommunityRoute -> {
                        val visibilityAnimatedProgress =
                            remember { Animatable(1f) }
                        // Unlike the planned route, the bounds here are built from trace.points.
                        // The category is looked up by id with ActivityType.findById, and actions
                        // are turned off with showActions false.
                        CommunityListRow(
                            modifier = Modifier.weight(weight = 1f),
                            routeId = previewType.route.id,
                            name = previewType.route.name,
                            photo = previewType.route.getThumbPhoto(),
                            user = previewType.route.user,
                            distance = previewType.route.attributes.distance,
                            duration = previewType.route.attributes.duration?.toKotlinDuration(),
                            mapBounds = MapBounds.fromOrNull(previewType.route.trace.points),
                            category = ActivityType.findById(previewType.route.categoryId),
                            isRecommended = previewType.route.isRecommended,
                            isOfficial = previewType.route.isOfficialTrail,
                            score = previewType.route.score,
                            isVisible = true,
                            showActions = false,
                            listMode = viewState.value.listMode,
                            itemVisibility = visibilityAnimatedProgress,
                            events = eventsListener
                        )
                    }

                    is PreviewType.Place -> {
                        val visibilityAnimatedProgress =
                            remember { Animatable(1f) }
                        // The place's position is passed as the lng argument, and its category is
                        // mapped from the place icon by mapToUserPoiCategory. Like the other rows,
                        // this one is visible and shows no controls.
                        MyPlaceListRow(
                            modifier = Modifier
                                .weight(weight = 1f),
                            uuid = previewType.place.id,
                            name = previewType.place.name,
                            source = previewType.place.thumbPhoto,
                            category = mapToUserPoiCategory(previewType.place.icon),
                            lng = previewType.place.position,
                            isVisible = true,
                            showControls = false,
                            listMode = viewState.value.listMode,
                            itemVisibility = visibilityAnimatedProgress,
                            events = eventsListener
                        )
                    }
                }

                // The right chevron mirrors the left one in padding, size and tint.
                Image(
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 6.dp, end = 6.dp)
                        .size(32.dp)
                        .clickable {
                            // Asks the view model for the next item. The counter and the row
                            // update when the new state is drawn.
                            fragment.myMapViewModel.showNextItem()
                        },
                    colorFilter = ColorFilter.tint(GalmeliaColors.tintedIcon)
                )
            }
        }
    }
}
