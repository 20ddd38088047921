package pl.norririo.mapboxEngine

/** Which user marker the engine shows, so it is set up again only when it changes. */
sealed class MarkerType {
    data class Location(val markerColor: Int?, val markerIcon: Int?) : MarkerType()
    data object Navigation : MarkerType()
}
