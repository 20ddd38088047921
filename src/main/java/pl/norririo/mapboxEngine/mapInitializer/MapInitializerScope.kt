package pl.norririo.mapboxEngine.mapInitializer

import pl.norririo.library.latLngAlt.LatLng

/** Where a newly created map starts; both values must be set for the start camera to apply. */
interface GlobalMapInitPosition {
    val position: LatLng?
    val zoom: Double?
}

/** Holds the start position every new map view reads. */
object MapInitializerScope {
    private var current: GlobalMapInitPosition = object : GlobalMapInitPosition {
        override val position: LatLng? = null
        override val zoom: Double? = null
    }

    val globalMapInitPosition: GlobalMapInitPosition
        get() = current

    fun setGlobalMapInitPosition(position: GlobalMapInitPosition) {
        current = position
    }
}
