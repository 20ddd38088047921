package pl.norririo.library.routeFormats.document.gpx.write.shape

/**
 * What a GPX track stood for before it was written as a track (the <origin> tag).
 */
enum class GpxTrackOrigin {
    Polygon,
    Multipolygon
}
