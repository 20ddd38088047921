package pl.norririo.mapEngine.layer

import pl.norririo.library.latLngAlt.LatLng

/** A named point of the map's own style layers (not one the app drew). */
data class MapLayerPoi(
    val title: String,
    val latLng: LatLng,
)
