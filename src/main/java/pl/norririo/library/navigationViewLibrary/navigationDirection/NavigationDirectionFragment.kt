/*
 * Shows a route on a Mapbox map between a draggable start marker and a draggable finish marker.
 * The full route is drawn as a thin gray line, and the selected route as a thicker colored line
 * with rotated arrow markers along it. Once view state is restored, the fragment collects view
 * state and one-shot events from a shared view model. State redraws the lines, markers and stats.
 * Events move the camera, redraw a snapped marker or show a toast. Every map call goes through
 * mapView.postOnMap. Dragging a marker reports the new position back to the view model, and the
 * fields below keep the current map objects so each redraw can remove the previous one.
 */
package pl.norririo.library.navigationViewLibrary.navigationDirection

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.ColorInt
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.bitmap.rotate
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.navigationViewLibrary.R
import pl.norririo.library.navigationViewLibrary.databinding.FragmentNavigationDirectionBinding
import pl.norririo.library.navigationViewLibrary.extensions.simplifyNavigationPathIfNecessary
import pl.norririo.library.navigationViewLibrary.map.BaseMapboxMapFragment
import pl.norririo.library.treespotTranslationsLibrary.R as RTranslations
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.marker.AnchorType
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerOptions
import pl.norririo.mapEngine.polyline.Polyline
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.mapboxEngine.MapboxView

class NavigationDirectionFragment : BaseMapboxMapFragment() {

    /**
     * Koin's sharedViewModel scopes this view model to the host activity rather than to this
     * fragment.
     */
    private val viewModel: NavigationDirectionViewModel by sharedViewModel()
    private val viewBinding: FragmentNavigationDirectionBinding by lazyFragment {
        FragmentNavigationDirectionBinding.inflate(layoutInflater)
    }

    /**
     * Gives the base map fragment the Mapbox view from this layout, which backs the mapView used
     * throughout.
     */
    override fun getConcreteMapView(): MapboxView = viewBinding.mapView
    /**
     * markerA is the start marker and has no tag, so its drags are reported as user-marker drags.
     */
    private var markerA: Marker? = null
    /**
     * markerB is the finish marker, tagged "endMarker" so the drag listener can tell it apart.
     */
    private var markerB: Marker? = null
    private var primaryPolyline: Polyline? = null
    private var secondaryPolyline: Polyline? = null
    /**
     * Holds the arrow markers from the last primary render, which are all removed before new ones
     * are added.
     */
    private val directionMarkers = ArrayList<Marker>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The base call runs for its side effects only; its return value is dropped and the
        // binding root is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // flowWithLifecycle pauses collection while the view lifecycle is below STARTED and
        // resumes it afterwards, so rendering never runs on a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { renderView(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .viewEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { event ->


                    when (event) {
                        is NavigationDirectionViewEvent.MoveCamera -> {
                            // Centers the camera on the reported position with animation, then
                            // asks the engine to show the user location marker.
                            mapView.postOnMap {
                                it.updateCamera(
                                    CameraPositionUpdate.ToPoint(
                                        event.position,
                                        animate = true
                                    )
                                )
                                showUserMarker()
                            }
                        }

                        NavigationDirectionViewEvent.CannotMoveCamera -> {
                            toast(RTranslations.string.msg_location_error)
                        }

                        is NavigationDirectionViewEvent.ShowRoute -> {
                            // Fits the camera to every point of the track, with 48 dp of padding
                            // (32 + 16) converted to pixels.
                            mapView.postOnMap { mapEngine ->
                                mapEngine.updateCamera(
                                    CameraPositionUpdate.ToPointList(
                                        event.track,
                                        requireContext().dip(32 + 16),
                                        animate = true
                                    )
                                )
                            }
                        }

                        NavigationDirectionViewEvent.CannotStartListIsEmpty -> {
                            toast(RTranslations.string.msg_route_is_empty)
                        }

                        is NavigationDirectionViewEvent.AttractEndMarkerToRoute -> {
                            // Redraws the finish marker at the position the view model snapped to
                            // the route, replacing the previous one.
                            mapView.postOnMap {
                                drawMarkerB(it, event.position)
                            }
                        }

                        is NavigationDirectionViewEvent.AttractStartMarkerToRoute -> {
                            // Same as above, but for the start marker.
                            mapView.postOnMap {
                                drawMarkerA(it, event.position)
                            }
                        }
                    }
                }
        }

        // This runs on every view restore, not only the first. A missing trace becomes an empty
        // list, and a missing routing profile is passed as null.
        viewModel.load(
            arguments?.getNavigationDirectionTrace() ?: emptyList(),
            arguments?.getNavigationDirectionRoutingProfile(),
        )

        viewBinding.startNavigation.onClick { viewModel.navigate() }
        viewBinding.reverseTrip.onClick { viewModel.reverseTrip() }

        // The header gets the top system inset plus 16 dp, and both bottom buttons get the bottom
        // inset plus 8 dp. Returning insets unchanged lets child views still receive them.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.apply {
                headerText.updateLayoutParams<MarginLayoutParams> {
                    topMargin = insets.systemWindowInsetTop + dip(16)
                }
                startNavigation.updateLayoutParams<MarginLayoutParams> {
                    bottomMargin = insets.systemWindowInsetBottom + dip(8)
                }
                reverseTrip.updateLayoutParams<MarginLayoutParams> {
                    bottomMargin = insets.systemWindowInsetBottom + dip(8)
                }
            }
            insets
        }

        mapView.postOnMap {
            // Only markers built with isDraggable = true trigger this listener, so the arrow
            // markers never do. Any marker whose tag is not "endMarker" is treated as the
            // user/start marker.
            it.setOnMarkerDraggedListener { marker ->
                val position = marker.position
                if (marker.tag == "endMarker") {
                    viewModel.endMarkerDragged(position)
                } else {
                    viewModel.userMarkerDragged(position)
                }
            }
        }

        // Shows the user location marker even before any location event arrives.
        showUserMarker()

        setupUserLocation()
    }

    private fun setupUserLocation() {
        viewBinding.locationButton.onClick { viewModel.requestUserLocation() }
    }

    /**
     * A route is drawn only when it has at least two points, since renderPrimaryTrack reads
     * first() and last(). A state with fewer points removes nothing, so the previous lines,
     * markers and stats stay on screen.
     */
    private fun renderView(viewState: NavigationDirectionViewState) {
        if (viewState.fullRoute.size >= 2) {
            renderSecondaryTrack(
                track = viewState.fullRoute
            )
        }
        if (viewState.selectedRoute.size >= 2) {
            renderPrimaryTrack(
                track = viewState.selectedRoute,
                color = viewState.trackColor
            )
            viewBinding.stats.showView()
            viewBinding.distanceText.text = viewState.distance.toStringKmMetres()
            // A null duration is shown as "-".
            viewBinding.durationText.text = viewState.duration?.toStringMinute() ?: "-"
            viewBinding.elevationUpText.text = viewState.elevationGain.toStringKmMetres()
            viewBinding.elevationDownText.text = viewState.elevationLoss.toStringKmMetres()
        }
    }


    fun showUserMarker() {
        mapView.postOnMap {
            it.showUserLocationMarker()
        }
    }


    /**
     * Draws the gray full route at 4 px. Any error while removing the old line is swallowed, and
     * the finally block clears the reference before the new line is added.
     */
    private fun renderSecondaryTrack(track: List<LatLng>) {
        mapView.postOnMap { mapEngine ->
            val options = PolylineOptions().apply {
                color = requireContext().loadColor(R.color.track_gray)
                width = 4.0f
                zOffset = 12f
                addPoints(track.simplifyNavigationPathIfNecessary())
            }
            try {
                secondaryPolyline?.let {
                    mapEngine.removePolyline(it)
                }
            } catch (_: Exception) {
            } finally {
                secondaryPolyline = null
            }
            secondaryPolyline = mapEngine.addPolyline(options)
        }
    }

    /**
     * Draws the line first, then the start and finish markers at the track ends, then the arrows,
     * all in one deferred map block.
     */
    private fun renderPrimaryTrack(track: List<LatLng>, @ColorInt color: Int?) {
        mapView.postOnMap { mapEngine ->
            drawPolyline(mapEngine, track, color)
            drawMarkerA(mapEngine, track.first())
            drawMarkerB(mapEngine, track.last())

            drawDirectionMarkers(mapEngine, track)
        }
    }

    private fun drawDirectionMarkers(
        mapEngine: MapEngine<Bitmap>,
        track: List<LatLng>
    ) {
        directionMarkers.forEach(mapEngine::removeMarker)
        directionMarkers.clear()
        // Example: 1000 points give a chunk size of 100 and 10 chunks, and 200 points give a chunk
        // size of 30 and 7 chunks. Tracks under 300 points always use 30.
        val chunkSize = maxOf(30, (track.size / 10.0).toInt())
        val positions = track.chunked(chunkSize)
        positions.forEachIndexed { index, points ->
            if (index != positions.size - 1) {
                val point = points.last() // position of direction point
                // bearing is taken between the track points 5 before and 5 after the direction point
                val pointIndex = index * chunkSize + points.lastIndex
                val point_back_5th = track.getOrNull(pointIndex - 5)
                val point_front_5th = track.getOrNull(pointIndex + 5)
                val point_back = points.getOrNull(points.lastIndex - 1)
                val point_front = points.lastOrNull()

                // When either neighbour five points away is outside the track, the arrow uses a
                // bearing of 0.
                val bearing: Double = if (point_back_5th != null && point_front_5th != null) {
                    pl.norririo.library.navigation.extensions.bearing(
                        point_back_5th,
                        point_front_5th
                    )
                } else {
                    0.0
                }
                // Each arrow decodes the drawable again and rotates it by the bearing minus 90
                // degrees. The !! throws if decoding returns null.
                val marker = mapEngine.addMarker(
                    MarkerOptions(
                        point,
                        BitmapFactory.decodeResource(
                            requireContext().resources,
                            R.drawable.marker_route_direction
                        )!!.rotate(bearing.toFloat() - 90),
                        AnchorType.CENTERED,
                        verticalOffsetPx = 10f,
                        isDraggable = false
                    )
                )
                directionMarkers.add(marker)
            }
        }
    }

    /**
     * The new marker is added before the old one is removed, and then replaces it in markerA.
     */
    fun drawMarkerA(mapEngine: MapEngine<Bitmap>, position: LatLng) {
        val marker = mapEngine.addMarker(
            MarkerOptions(
                position,
                BitmapFactory.decodeResource(
                    requireContext().resources,
                    R.drawable.marker_user_position
                ),
                AnchorType.ANCHORED,
                verticalOffsetPx = 10f,
                isDraggable = true
            )
        )
        markerA?.let { mapEngine.removeMarker(it) }
        markerA = marker
    }

    /**
     * The "endMarker" tag must match the string checked in the drag listener, or drags of this
     * marker would be reported as user-marker drags.
     */
    fun drawMarkerB(mapEngine: MapEngine<Bitmap>, position: LatLng) {
        val marker = mapEngine.addMarker(
            MarkerOptions(
                position,
                BitmapFactory.decodeResource(
                    requireContext().resources,
                    R.drawable.marker_finish
                ),
                AnchorType.ANCHORED,
                tag = "endMarker",
                verticalOffsetPx = 12f,
                isDraggable = true
            )
        )
        markerB?.let { mapEngine.removeMarker(it) }
        markerB = marker
    }


    private fun drawPolyline(
        mapEngine: MapEngine<Bitmap>,
        track: List<LatLng>,
        @ColorInt color: Int?
    ) {
        val options = PolylineOptions().apply {
            // A null color falls back to the theme's colorPrimary attribute.
            this.color = color ?: requireContext().loadColorAttr(
                com.google.android.material.R.attr.colorPrimary
            )
            // Twice the width of the gray full route, with a zOffset of 10 against its 12.
            width = 8.0f
            zOffset = 10f
            addPoints(track.simplifyNavigationPathIfNecessary())
        }
        // Adds the new line first, then removes the previous one. Unlike the secondary line,
        // errors from the removal are not caught here.
        val polyline = mapEngine.addPolyline(options)
        primaryPolyline?.let { mapEngine.removePolyline(it) }
        primaryPolyline = polyline
    }


}
