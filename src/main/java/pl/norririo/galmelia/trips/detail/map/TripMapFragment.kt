/*
 * Draws the shown route's track on a Mapbox map and fits the camera to it. The trace from the
 * shared detail view model is combined with the my-map preferences, and each distinct triple of
 * trace, colour and line style removes the previous polyline, adds a new one and moves the camera
 * without animation. Without preferences, the default colour and a solid line are used, and an
 * empty trace draws nothing.
 */
package pl.norririo.galmelia.trips.detail.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.toAndroidColor
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.polyline.Polyline
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.mapEngine.polyline.PolylineType
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.map.base.MapFragment
import pl.norririo.galmelia.map.util.simplifyPathIfNecessary
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.trips.detail.RouteDetailFeatureViewModel

/**
 * The trip detail's map (user_map_fragment_container): the route's track over the picked tiles,
 * the camera fitted to it; drawn as my map draws it once the route is on my map.
 */
class TripMapFragment : MapFragment() {

    private val viewModel: RouteDetailFeatureViewModel by sharedViewModel()
    /**
     * Set in onCreateView and cleared in onDestroyView; mapboxView throws if it is read outside
     * that span.
     */
    private var mapView: MapboxView? = null
    /**
     * The polyline last drawn, kept so that a new emission replaces it instead of stacking a
     * second track.
     */
    private var track: Polyline? = null

    override val mapboxView: MapboxView
        get() = mapView!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapboxView(requireContext()).also { mapView = it }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Because of distinctUntilChanged, a state change that leaves the trace, colour and
            // style alike does not redraw. flowWithLifecycle pauses collection while the view
            // lifecycle is below STARTED.
            combine(viewModel.stateFlow, viewModel.myMapPreferences) { state, preferences ->
                Triple(state.route?.trace.orEmpty(), preferences?.color ?: DEFAULT_COLOR, preferences?.traceType ?: RouteOnMapTraceType.Solid)
            }.distinctUntilChanged().flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { (trace, color, type) ->
                if (trace.isNotEmpty()) mapboxView.postOnMap { engine ->
                    track?.remove()
                    track = engine.addPolyline(PolylineOptions().apply {
                        // The drawn line uses the trace passed through simplifyPathIfNecessary,
                        // while the camera below is fitted to the full trace.
                        addPoints(simplifyPathIfNecessary(trace))
                        this.color = color.toAndroidColor()
                        this.type = when (type) {
                            RouteOnMapTraceType.Solid -> PolylineType.Normal()
                            RouteOnMapTraceType.Dashed -> PolylineType.Dashed
                            RouteOnMapTraceType.Dotted -> PolylineType.Dotted()
                            RouteOnMapTraceType.Squared -> PolylineType.Squared
                        }
                        width = 8f
                    })
                    engine.updateCamera(CameraPositionUpdate.ToPointList(trace, padding = 48, animate = false))
                }
            }
        }
    }

    override fun onDestroyView() {
        // The reference is dropped together with the view, so a later view never tries to remove a
        // line from the old map.
        track = null
        super.onDestroyView()
        mapView = null
    }

    private companion object {
        val DEFAULT_COLOR: Color = Color.fromHex("#2C579B")
    }
}
