package pl.norririo.mapboxEngine.style

import com.mapbox.maps.Style

/** Told before a new map style loads and after it (or, on failure, with the old style again). */
interface StyleChangeListener {
    fun styleWillChange(oldStyle: Style)
    fun styleChanged(newStyle: Style)
}
