/*
 * Turns navigation events into new direction-view states: each nested result takes the last
 * NavigationDirectionViewState and returns a copy with an updated track, positions and selected
 * route. The selected route is the stretch of the full track between the user's position and the
 * end position. It is built by snapping both positions onto their closest track segments and
 * joining those points with the track points between them. On loops the route may wrap past the
 * track's finish. On open tracks where the end lies before the user, the whole track is reversed
 * first, and every such flip toggles the reversed flag.
 */
package pl.norririo.library.navigationViewLibrary.navigationDirection

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.segment.Segment
import pl.norririo.library.latLngAlt.segment.findClosestPoint
import pl.norririo.library.latLngAlt.segment.findClosestSegment
import pl.norririo.library.latLngAlt.segment.segments
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.units.distance.meters
import routing.core.profile.RoutingProfile

/**
 * Sealed, so every state change of the direction view is one of the nested results below; the
 * protected helpers build routes from their arguments and do not read the state themselves.
 */
sealed class NavigationDirectionViewResult : ViewResult<NavigationDirectionViewState> {

    /**
     * Builds a loop route when the user's segment comes after the end's segment, by running
     * forward to the track's last point and continuing from its first point. Example: a 6-point
     * track with the user on segment 3 and the end on segment 1 gives the user point, segment 3's
     * end, points 4 and 5, point 0, segment 1's start and the end point.
     */
    protected fun createAlternativeRouteForLoop(
        track: List<LatLngAlt>,
        userPosition: LatLng?,
        endPosition: LatLng?
    ): List<LatLngAlt> {
        // Fewer than two points form no segment, so no route can be cut and an empty list is
        // returned.
        if (track.size < 2) return emptyList()

        // Missing positions fall back to the track's ends, so the route then spans the track from
        // its first to its last point.
        val initUserPosition = userPosition ?: track.first()
        val initEndPosition = endPosition ?: track.last()

        // If no segment or point is found, the first segment and its start are used on the user
        // side, and the last segment and its end on the end side.
        val userSegment = findClosestSegment(track, initUserPosition)
            ?: track.segments.first()
        val endSegment = findClosestSegment(track, initEndPosition)
            ?: track.segments.last()

        val userPoint = findClosestPoint(track, initUserPosition) ?: userSegment.start
        val endPoint = findClosestPoint(track, initEndPosition) ?: endSegment.end

        // The snapped points take the altitude of their segment's end point.
        val userPointAlt = LatLngAlt.create(userPoint, userSegment.end.altitude)
        val endPointAlt = LatLngAlt.create(endPoint, endSegment.end.altitude)

        // Goes from the user to the track's end, then from the track's start to the end position
        return listOf(userPointAlt, userSegment.end)
            .plus(track.subList(userSegment.index + 1, track.size))
            .plus(track.subList(0, endSegment.index))
            .plus(listOf(endSegment.start, endPointAlt))
    }

    /**
     * Cuts the track forward from the user to the end. The end's segment must be at or after the
     * user's: if its index is lower, subList gets a start above its end and throws, which
     * createSelectedRouteOrEmpty turns into an empty route.
     */
    private fun createSelectedRoute(
        track: List<LatLngAlt>,
        isLoop: Boolean,
        userPosition: LatLng?,
        endPosition: LatLng?
    ): List<LatLngAlt> {
        if (track.size < 2) return emptyList()

        val initUserPosition = userPosition ?: track.first()
        val initEndPosition = endPosition ?: track.last()

        val userSegment = findClosestSegment(track, initUserPosition)
            ?: track.segments.first()
        // The end segment comes from findLastSegment, so on a loop a finish near the track's last
        // point maps to the last segment.
        val endSegment = findLastSegment(track, isLoop, initEndPosition)

        val userPoint = findClosestPoint(track, initUserPosition) ?: userSegment.start
        val endPoint = findClosestPoint(track, initEndPosition) ?: endSegment.end

        val userPointAlt = LatLngAlt.create(userPoint, userSegment.end.altitude)
        val endPointAlt = LatLngAlt.create(endPoint, endSegment.end.altitude)

        // With both points on the same segment, the route is the straight piece between them.
        if (endSegment.index == userSegment.index) {
            return listOf(userPointAlt, endPointAlt)
        }

        // Example: the user on segment 2 and the end on segment 5 give the user point, segment 2's
        // end, points 3 and 4, segment 5's start and the end point.
        return listOf(userPointAlt, userSegment.end)
            .plus(track.subList(userSegment.index + 1, endSegment.index))
            .plus(listOf(endSegment.start, endPointAlt))
    }

    /**
     * On a loop the first and last points lie close together, so the segment closest to an end
     * near the finish can be one at the track's start; this check picks the last segment instead.
     */
    private fun findLastSegment(
        track: List<LatLngAlt>,
        isLoop: Boolean,
        endPosition: LatLng
    ): Segment {
        val segment = findClosestSegment(track, endPosition)
            ?: track.segments.last()

        // All three distances are measured to the track's last point. The switch needs the end
        // position and one end of the found segment each to be within 25 m of it. Example: an end
        // 10 m away and a segment starting 5 m away give the last segment, while an end 30 m away
        // keeps the found one.
        val endDistance = endPosition.distanceToPoint(track.last())
        val segmentEndDistance = segment.end.distanceToPoint(track.last())
        val segmentStartDistance = segment.start.distanceToPoint(track.last())

        // On a loop, an end position close to the track's finish means the final segment
        return if (isLoop && endDistance < 25.meters &&
            (segmentEndDistance < 25.meters || segmentStartDistance < 25.meters)
        ) {
            track.segments.last()
        } else {
            segment
        }
    }

    /**
     * Any exception from createSelectedRoute, such as the subList failure when the end lies before
     * the user, yields an empty route instead of breaking the state update.
     */
    protected fun createSelectedRouteOrEmpty(
        track: List<LatLngAlt>,
        isLoop: Boolean,
        userPosition: LatLng?,
        endPosition: LatLng?
    ): List<LatLngAlt> {
        return try {
            createSelectedRoute(track, isLoop, userPosition, endPosition)
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Installs a newly loaded track as the full route and decides whether it is a loop; a missing
     * routing profile defaults to foot.
     */
    class LoadTrack(
        private val track: List<LatLngAlt>,
        private val routingProfile: RoutingProfile?
    ) : NavigationDirectionViewResult() {

        override fun toViewState(lastState: NavigationDirectionViewState): NavigationDirectionViewState {
            val userPosition = lastState.userPosition
            val lastState1 = lastState
            val track1 = track
            val startPoint = track.firstOrNull()
            val endPoint = track.lastOrNull()
            // A track counts as a loop when its first and last points lie less than 250 m apart;
            // an empty track is not a loop.
            val isLoop = if (startPoint !== null && endPoint != null) {
                startPoint.distanceToPoint(endPoint as LatLng) < 250.meters
            } else {
                false
            }

            // Without a user position nothing can be snapped onto the track, so the previous
            // selected route is kept.
            if (userPosition != null) {
                return if (isLoop) {
                    // On a loop the route is a full circuit that starts and ends at the user's
                    // point, and the end position is set to the user position.
                    val segment = findClosestSegment(this.track, userPosition)
                        ?: this.track.segments.first()

                    val calculateClosestPoint =
                        segment.calculatePerpendicularPointOnSegment(userPosition)

                    // If no perpendicular point is found on the segment, the raw user position is
                    // used.
                    val droneLocation = calculateClosestPoint ?: userPosition

                    // Example: a 6-point track with the user on segment 2 gives the user point,
                    // segment 2's end, points 2 to 4, points 0 and 1, segment 2's start, and the
                    // user point again.
                    val selectedRouteLocal = listOf(droneLocation, segment.end)
                        .plus(this.track.subList(segment.index, this.track.lastIndex))
                        .plus(this.track.subList(0, segment.index))
                        .plus(listOf(segment.start, droneLocation))

                    // Every position, including the plain LatLng points, is converted to LatLngAlt
                    // so the route has one element type.
                    val selectedRouteDescendingLocal = selectedRouteLocal
                        .map { position -> LatLngAlt.create(position) }

                    lastState1.copy(
                        fullRoute = track1,
                        isLoopRoute = isLoop,
                        routingProfile = routingProfile ?: RoutingProfile.FOOT,
                        userPosition = userPosition,
                        endPosition = userPosition,
                        selectedRoute = selectedRouteDescendingLocal
                    )
                } else {
                    // For an open track the route is cut between the previous user and end
                    // positions, while the stored end position is reset to the track's last point.
                    val selectedRouteLocal = createSelectedRouteOrEmpty(
                        track = track,
                        isLoop = isLoop,
                        userPosition = lastState.userPosition,
                        endPosition = lastState.endPosition
                    )
                    lastState1.copy(
                        fullRoute = track1,
                        endPosition = track.lastOrNull(),
                        isLoopRoute = isLoop,
                        selectedRoute = selectedRouteLocal,
                        profile = routingProfile ?: RoutingProfile.FOOT
                    )
                }
            } else {
                return lastState1.copy(
                    fullRoute = track1,
                    endPosition = track.lastOrNull(),
                    isLoopRoute = isLoop,
                    selectedRoute = lastState.selectedRoute,
                    profile = routingProfile ?: RoutingProfile.FOOT
                )
            }
        }
    }

    /**
     * Applies new user or end positions to the loaded route; a null argument keeps the position
     * already in the state.
     */
    class ReloadPositions(
        private val userPosition: LatLng?,
        private val endPosition: LatLng?,
    ) : NavigationDirectionViewResult() {

        override fun toViewState(lastState: NavigationDirectionViewState): NavigationDirectionViewState {
            val fullRoute = lastState.fullRoute
            if (fullRoute.isEmpty()) return lastState

            // For cutting the route, the positions also fall back to the route's first and last
            // points. The stored positions below take only the argument or the previous value, so
            // they may stay null.
            val initUserPosition = userPosition
                ?: lastState.userPosition
                ?: fullRoute.first() as LatLng

            val initEndPosition = endPosition
                ?: lastState.endPosition
                ?: fullRoute.last() as LatLng

            val newUserPosition = userPosition ?: lastState.userPosition
            val newEndPosition = endPosition ?: lastState.endPosition

            val userSegment = findClosestSegment(fullRoute, initUserPosition)
                ?: fullRoute.segments.first()

            val endSegment = findClosestSegment(fullRoute, initEndPosition)
                ?: fullRoute.segments.last()

            return when (lastState.isLoopRoute) {
                true -> {
                    // On a loop, a user beyond the end is reached by wrapping around the track's
                    // finish instead of reversing.
                    if (userSegment.index > endSegment.index) {
                        val selectedRoute = createAlternativeRouteForLoop(
                            track = fullRoute,
                            userPosition = initUserPosition,
                            endPosition = initEndPosition
                        )

                        lastState.copy(
                            userPosition = newUserPosition,
                            endPosition = newEndPosition,
                            selectedRoute = selectedRoute
                        )
                    } else {
                        lastState.copy(
                            userPosition = newUserPosition,
                            endPosition = newEndPosition,
                            selectedRoute = createSelectedRouteOrEmpty(
                                track = fullRoute,
                                isLoop = true,
                                userPosition = initUserPosition,
                                endPosition = initEndPosition
                            )
                        )
                    }
                }

                false -> {
                    // On an open track, an end before the user is handled by reversing the whole
                    // route and flipping the reversed flag. The segments are found again on the
                    // reversed list, so the end's segment now has the higher index and the forward
                    // cut succeeds.
                    if (endSegment.index < userSegment.index) {
                        val reversedFullRoute = fullRoute.reversed()

                        val reversedSelectedRoute = createSelectedRouteOrEmpty(
                            track = reversedFullRoute,
                            isLoop = false,
                            userPosition = initUserPosition,
                            endPosition = initEndPosition
                        )

                        lastState.copy(
                            userPosition = newUserPosition,
                            endPosition = newEndPosition,
                            fullRoute = reversedFullRoute,
                            isFullRouteReversed = !lastState.isFullRouteReversed,
                            selectedRoute = reversedSelectedRoute
                        )
                    } else {
                        // When the end is at or after the user, the route is cut forward on the
                        // unchanged track.
                        lastState.copy(
                            userPosition = newUserPosition,
                            endPosition = newEndPosition,
                            selectedRoute = createSelectedRouteOrEmpty(
                                track = fullRoute,
                                isLoop = false,
                                userPosition = initUserPosition,
                                endPosition = initEndPosition
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets the user position and keeps the stored end position. Unlike ReloadPositions, a loop
     * here always gets a full circuit from the user back to the user, with the end position set to
     * the user.
     */
    class InitUserPosition(
        private val userPosition: LatLng?
    ) : NavigationDirectionViewResult() {

        override fun toViewState(lastState: NavigationDirectionViewState): NavigationDirectionViewState {
            val fullRoute = lastState.fullRoute
            if (fullRoute.isEmpty()) return lastState

            val initUserPosition = userPosition
                ?: lastState.userPosition
                ?: fullRoute.first() as LatLng

            val initEndPosition = lastState.endPosition
                ?: fullRoute.last() as LatLng

            val newUserPosition = userPosition ?: lastState.userPosition
            val newEndPosition = lastState.endPosition

            val userSegment = findClosestSegment(fullRoute, initUserPosition)
                ?: fullRoute.segments.first()

            val endSegment = findClosestSegment(fullRoute, initEndPosition)
                ?: fullRoute.segments.last()

            return when (lastState.isLoopRoute) {
                true -> {
                    val calculateClosestPoint =
                        userSegment.calculatePerpendicularPointOnSegment(initUserPosition)

                    val droneLocation = calculateClosestPoint ?: initUserPosition

                    // This is the same circuit as in LoadTrack, built on the stored full route
                    // around the user's segment.
                    val selectedRoute = listOf(droneLocation, userSegment.end)
                        .plus(fullRoute.subList(userSegment.index, fullRoute.lastIndex))
                        .plus(fullRoute.subList(0, userSegment.index))
                        .plus(listOf(userSegment.start, droneLocation))
                        .map { position -> LatLngAlt.create(position) }

                    lastState.copy(
                        userPosition = newUserPosition,
                        endPosition = newUserPosition,
                        selectedRoute = selectedRoute
                    )
                }

                false -> {
                    // Open tracks are handled as in ReloadPositions and are reversed when the end
                    // lies before the user.
                    if (endSegment.index < userSegment.index) {
                        val reversedFullRoute = fullRoute.reversed()

                        val reversedSelectedRoute = createSelectedRouteOrEmpty(
                            track = reversedFullRoute,
                            isLoop = false,
                            userPosition = initUserPosition,
                            endPosition = initEndPosition
                        )

                        lastState.copy(
                            userPosition = newUserPosition,
                            endPosition = newEndPosition,
                            fullRoute = reversedFullRoute,
                            isFullRouteReversed = !lastState.isFullRouteReversed,
                            selectedRoute = reversedSelectedRoute
                        )
                    } else {
                        lastState.copy(
                            userPosition = newUserPosition,
                            endPosition = newEndPosition,
                            selectedRoute = createSelectedRouteOrEmpty(
                                track = fullRoute,
                                isLoop = false,
                                userPosition = initUserPosition,
                                endPosition = initEndPosition
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Swaps the user and end positions and reverses both the selected and the full route, so the
     * same path is walked the other way. Applying it twice restores the original positions, routes
     * and flag.
     */
    data object ReverseSelectedRoute : NavigationDirectionViewResult() {

        override fun toViewState(lastState: NavigationDirectionViewState): NavigationDirectionViewState {
            val oldEndPosition = lastState.endPosition
            val oldUserPosition = lastState.userPosition

            val newSelectedRoute = lastState.selectedRoute.reversed()
            return lastState.copy(
                userPosition = oldEndPosition,
                endPosition = oldUserPosition,
                fullRoute = lastState.fullRoute.reversed(),
                isFullRouteReversed = !lastState.isFullRouteReversed,
                selectedRoute = newSelectedRoute
            )
        }
    }

    /**
     * Reverses the route once the user nears the finish, so the way back can be followed. Progress
     * is the closest segment's index divided by the point count. Example: segment 96 on a
     * 100-point track gives 0.96, which is above 0.95, so the route is reversed.
     */
    data object CheckIfShouldReverseRoute : NavigationDirectionViewResult() {

        override fun toViewState(lastState: NavigationDirectionViewState): NavigationDirectionViewState {
            // With no user position, or no segment found near it, the state is returned unchanged;
            // the inner return leaves toViewState directly.
            return lastState.userPosition?.let { userPosition ->
                val segment = findClosestSegment(lastState.fullRoute, userPosition)
                    ?: return lastState

                val trackLength = lastState.fullRoute.size
                val progress = segment.index.toDouble() / trackLength

                if (progress > 0.95) { // We passed 95% of the track
                    val reversedRoute = lastState.fullRoute.reversed()

                    // The new end is the last point of the reversed list, which is the old route's
                    // first point, so the route leads back to the start.
                    val newEndPosition = reversedRoute.last() as LatLng

                    val reversedSelectedRoute =
                        createSelectedRouteOrEmpty(
                            track = reversedRoute,
                            isLoop = lastState.isLoopRoute,
                            userPosition = userPosition,
                            endPosition = newEndPosition
                        )

                    lastState.copy(
                        endPosition = newEndPosition,
                        fullRoute = reversedRoute,
                        isFullRouteReversed = !lastState.isFullRouteReversed,
                        selectedRoute = reversedSelectedRoute
                    )
                } else {
                    lastState // Not at the end yet
                }
            } ?: lastState
        }
    }

    /**
     * Stores the track color as given, including null.
     */
    class SetTrackColor(
        private val color: Int?
    ) : NavigationDirectionViewResult() {

        override fun toViewState(lastState: NavigationDirectionViewState): NavigationDirectionViewState =
            lastState.copy(trackColor = color)
    }
}
