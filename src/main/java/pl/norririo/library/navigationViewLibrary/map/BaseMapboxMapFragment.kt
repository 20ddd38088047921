package pl.norririo.library.navigationViewLibrary.map

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.mapEngine.tile.MapTile
import pl.norririo.mapboxEngine.MapboxView

abstract class BaseMapboxMapFragment : Fragment() {

    val mapView by lazyFragment { concreteMapView }

    abstract val concreteMapView: MapboxView

    // The map view of the current view, kept for onDestroyView: by then the view lifecycle has
    // ended, and a lazily bound concreteMapView would be inflated anew.
    private var createdMapView: MapboxView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createdMapView = concreteMapView
        // Launched in the view's lifecycle scope, so the style lookup and engine setup are
        // cancelled if the view is destroyed before they finish.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            concreteMapView.setupMapEngine(getInitialStyle())
        }
    }

    // Style loaded when the map engine is first set up; subclasses may supply their own.
    protected open suspend fun getInitialStyle(): MapTile =
        MapTile.Url("https://maps.example/styles/default.json", isOffline = false)

    override fun onStart() {
        concreteMapView.onStart()
        super.onStart()
    }

    override fun onStop() {
        concreteMapView.onStop()
        super.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The map call is skipped whenever the fragment currently has no view.
        if (view != null) {
            concreteMapView.onLowMemory()
        }
    }

    override fun onDestroyView() {
        createdMapView?.onDestroy()
        createdMapView = null
        super.onDestroyView()
    }
}
