/*
 * Shows a map with a track, lettered markers and a panel that names either the chosen marker or
 * the one closest to the user. When the view state is restored, the fragment clears its drawing
 * cache, starts collecting the shared view model's state, loads the TestTrack data and routes
 * marker and map clicks back to the view model. Each state passes through renderView, which queues
 * map work with postOnMap and sets the panel's text and tint directly. drawnTrack and
 * trackPolyline persist between renderTrack calls so the line is only rebuilt when the track
 * differs.
 */
package pl.norririo.library.navigationViewLibrary.routeTooFar

import android.graphics.BitmapFactory
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.navigationViewLibrary.R
import pl.norririo.library.navigationViewLibrary.databinding.FragmentNavigationRouteTooFarBinding
import pl.norririo.library.navigationViewLibrary.extensions.simplifyNavigationPathIfNecessary
import pl.norririo.library.navigationViewLibrary.map.BaseMapboxMapFragment
import pl.norririo.library.navigationViewLibrary.routeTooFar.viewData.RouteTooFarViewState
import pl.norririo.library.navigationViewLibrary.routeTooFar.viewData.TrackMarker
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.evanesceView
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.marker.AnchorType
import pl.norririo.mapEngine.marker.MarkerOptions
import pl.norririo.mapEngine.polyline.Polyline
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.mapboxEngine.MapboxView

internal class RouteTooFarFragment : BaseMapboxMapFragment() {

    /**
     * Koin's sharedViewModel takes the instance from the host activity, so other fragments of that
     * activity see the same state.
     */
    private val viewModel by sharedViewModel<RouteTooFarViewModel>()
    private val binding by lazyFragment { FragmentNavigationRouteTooFarBinding.inflate(layoutInflater) }
    /**
     * Holds the full, unsimplified track last drawn; it is compared by list equality, not by
     * reference.
     */
    private var drawnTrack: List<LatLng>? = null
    private var trackPolyline: Polyline? = null

    override val concreteMapView: MapboxView
        get() = binding.mapView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Every emitted state redraws the markers and the panel; the track is drawn only when it changes.
        drawnTrack = null
        // A restored view has a new map, so both caches are cleared to force the track onto it and
        // to avoid removing a line that map never had.
        trackPolyline = null
        // Collection is tied to the view's lifecycle, so it stops when this view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.model.stateFlow.collect(::renderView)
        }

        val userLocation = TestTrack.userLocation
        viewModel.load(userLocation, TestTrack.get())

        mapView.postOnMap {
            it.setOnMarkerClickListener { marker ->
                val id = marker.tag as Int
                viewModel.selectMarker(id)
            }
            it.addOnMapClickListener {
                viewModel.unselectMarker()
                // Returning false leaves the click unconsumed after clearing the selection.
                false
            }
        }
    }

    private fun renderView(viewState: RouteTooFarViewState) {
        renderTrack(viewState.track)
        renderMarkers(viewState.markers)
        // A selected marker outranks the closest one; with neither, the panel keeps whatever was
        // rendered last.
        when {
            viewState.selectedMarker != null -> renderSelectedState(viewState.selectedMarker)
            viewState.closestMarker != null -> renderNotSelectedState(viewState.closestMarker)
        }
    }

    private fun renderSelectedState(marker: TrackMarker) {
        binding.navigateWith.showView()
        binding.navigateWith.text = getString(R.string.spec_navigate_to_point, marker.text)
        binding.letterCircle.text = marker.text

        binding.letterCircle.backgroundTintList =
            ColorStateList.valueOf(requireContext().loadColorAttr(com.google.android.material.R.attr.colorPrimary))
        binding.letterInfo.setText(R.string.chosen_point)
    }

    private fun renderNotSelectedState(marker: TrackMarker) {
        binding.navigateWith.evanesceView()
        binding.letterCircle.text = marker.text

        binding.letterCircle.backgroundTintList =
            ColorStateList.valueOf(requireContext().loadColorAttr(com.google.android.material.R.attr.colorSecondary))
        binding.letterInfo.setText(R.string.point_closest_to_you)
    }

    private fun renderTrack(track: List<LatLng>) {
        mapView.postOnMap {
            if (track != drawnTrack) {
                drawnTrack = track
                // A changed track replaces the line drawn before it.
                trackPolyline?.let { old -> it.removePolyline(old) }
                trackPolyline = it.addPolyline(
                    PolylineOptions().apply {
                        color = requireContext().loadColor(R.color.track_color)
                        // Only the drawn line is simplified; the comparison above and the camera
                        // below use the full track.
                        addPoints(track.simplifyNavigationPathIfNecessary())
                    }
                )
            }
            // Runs on every state, not only on a new track, so each selection or deselection
            // reframes the camera around the whole track with 100 dp of padding.
            it.updateCamera(CameraPositionUpdate.ToPointList(track, requireContext().dip(100)))
        }
    }

    private fun renderMarkers(markers: List<TrackMarker>) {
        mapView.postOnMap {
            markers
                .map { marker ->
                    MarkerOptions(
                        marker.position,
                        BitmapFactory.decodeResource(requireContext().resources, R.drawable.test_marker),
                        AnchorType.ANCHORED,
                        marker.id
                    )
                }
                .also { _ ->
                    it.removeAllMarkers()
                }
                .forEach { marker ->
                    it.addMarker(marker)
                }
        }
    }
}
