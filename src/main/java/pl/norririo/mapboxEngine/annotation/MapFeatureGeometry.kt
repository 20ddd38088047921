package pl.norririo.mapboxEngine.annotation

/** The "type" of a rendered feature's GeoJSON geometry. */
data class MapFeatureGeometryType(
    val type: String,
) {
    val isPoint: Boolean get() = type == "Point"
}

/** A point geometry of a rendered feature: [longitude, latitude]. */
data class MapFeatureGeometry(
    val type: String,
    val coordinates: List<Double>,
)
