package pl.norririo.galmelia.tripsCommon.util

import java.io.InputStream
import pl.norririo.library.latLngAlt.LatLngAltTimestamp
import pl.norririo.library.routeFormats.document.gpx.GpxDocumentReader2
import pl.norririo.library.routeFormats.shape.Shape

/** One track segment of a GPX file, its points in file order. */
class GpxSegment(val segmentPoints: List<LatLngAltTimestamp>)

/** Reads the track segments of a GPX file (waypoints are not part of the track). */
class GpxParser {

    /** A negative maxPoints keeps every point; otherwise each segment keeps at most that many. */
    fun parseSegments(input: InputStream, maxPoints: Int): List<GpxSegment> {
        val document = GpxDocumentReader2().convert(input.bufferedReader().readText())
        return document.shapes.flatMap { shape ->
            when (shape) {
                is Shape.Line -> listOf(shape.points)
                is Shape.Multiline -> shape.lines.map { it.points }
                else -> emptyList()
            }
        }.map { points -> GpxSegment(if (maxPoints < 0) points else points.take(maxPoints)) }
    }
}
