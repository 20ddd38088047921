/*
 * Parses Well-Known Text geometry strings into Shape objects with LatLngAlt coordinates.
 * convertToShape picks a builder from the keyword before the first parenthesis. Each builder peels
 * off nesting levels: a regex isolates a parenthesized group, cleanupText strips its outer pair,
 * and the inner text is split into polygons, rings, lines or points. Every coordinate ends up in
 * toLatLngAlt.
 */
package pl.norririo.library.routeFormats.shape.wkt

import pl.norririo.library.kotlinUtils.number.toNumber
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.routeFormats.shape.Shape
import pl.norririo.library.routeFormats.shape.ShapeReader

class WktShapeReader : ShapeReader<LatLngAlt> {

    override fun convertToShape(shapeText: String): Shape<LatLngAlt> {
        // The keyword is trimmed and lowercased, so "POINT Z (1 2 3)" gives "point z"; any other
        // keyword throws IllegalArgumentException.
        val type = shapeText.substringBefore("(").trim().lowercase()
        return when (type) {
            "linestring" -> createLine(shapeText)
            "point" -> createPoint(shapeText)
            "multipoint" -> createMultipoint(shapeText)
            "polygon" -> createPolygon(shapeText)
            "multilinestring" -> createMultiline(shapeText)
            "multipolygon" -> createMultipolygon(shapeText)
            "point z" -> createPoint3d(shapeText)
            "linestring z" -> createLine3d(shapeText)
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    override fun convertToShapes(shapeText: String): List<Shape<LatLngAlt>> {
        TODO("Not yet implemented")
    }

    /**
     * Z variants need no separate parsing because toLatLngAlt already reads an optional third
     * number as altitude.
     */
    private fun createLine3d(shapeText: String) = createLine(shapeText)

    private fun createPoint3d(shapeText: String) = createPoint(shapeText)

    private fun createMultipolygon(shapeText: String): Shape.Multipolygon<LatLngAlt> {
        // For "MULTIPOLYGON (((0 0,1 0,1 1,0 0)),((2 2,3 2,3 3,2 2)))" the cleaned text is "((0
        // 0,...)),((2 2,...))". doubleRegex then yields each "((...))", which is cleaned once more
        // before ring parsing.
        val polygons = cleanupText(tripleRegex.findAll(shapeText).first().value)
        println(polygons)
        return polygons.let {
            doubleRegex.findAll(it)
                .map { matchResult -> cleanupText(matchResult.value) }
                .map { polygonText -> createPolygonFromClearedText(polygonText) }
                .toList()
        }.let { Shape.Multipolygon(it) }
    }

    private fun createMultiline(shapeText: String): Shape.Multiline<LatLngAlt> {
        // Cleaning "((0 0,1 1),(2 2,3 3))" leaves "(0 0,1 1),(2 2,3 3)", and singleRegex yields
        // one group per line.
        val lines = cleanupText(doubleRegex.findAll(shapeText).first().value)

        return lines.let {
            singleRegex.findAll(it)
                .map { matchResult -> matchResult.value }
                .map { lineText -> createLine(lineText) }
                .toList()
        }.let { Shape.Multiline(it) }
    }

    private fun createMultipoint(shapeText: String): Shape.Multipoint<LatLngAlt> {
        val points = cleanupText(doubleRegex.findAll(shapeText).first().value)

        // Accepts both multipoint forms: "((1 2),(3 4))" keeps its parentheses after cleaning and
        // is split per point, while "(1 2, 3 4)" becomes "1 2, 3 4", a plain coordinate list.
        val shapePoints: List<Shape.Point<LatLngAlt>> = if (singleRegex.containsMatchIn(points)) {
            points.split(",").map { createPoint(it) }
        } else {
            createPoints(points)
        }

        return Shape.Multipoint(shapePoints)
    }

    private fun createPolygon(shapeText: String): Shape.Polygon<LatLngAlt> {
        val polygon = cleanupText(doubleRegex.findAll(shapeText).first().value)

        return createPolygonFromClearedText(polygon)
    }

    companion object {
        /**
         * This is a lazy match ending at the first closing parenthesis, so it only suits text
         * without nested groups.
         */
        private val singleRegex = """\((.*?)\)""".toRegex()
        /**
         * The match may contain one level of nested groups here, and two levels in tripleRegex.
         */
        private val doubleRegex = """\(([^()]*|\([^()]*\))*\)""".toRegex()
        private val tripleRegex = """\(([^()]*|\(([^()]*|\([^()]*\))*\))*\)""".toRegex()
    }

    private fun createPolygonFromClearedText(polygon: String) =
        polygon.let {
            singleRegex.findAll(it)
                .map { matchResult -> matchResult.value }
                .map { boundariesText -> createLatLngs(boundariesText) }
                .toList()
        }.let {
            // The first ring is the outer boundary; text with no ring makes first() throw
            // NoSuchElementException.
            val outerBoundaries = it.first()
            val interiorPolygons = createInteriorPolygons(it)
            Shape.Polygon(outerBoundaries, interiorPolygons)
        }

    private fun createInteriorPolygons(it: List<List<LatLngAlt>>): List<Shape.Polygon<LatLngAlt>> {
        return if (it.size > 1) {
            // Each remaining ring becomes a hole polygon that has no holes of its own.
            it.subList(1, it.size).map { latLngAlts -> Shape.Polygon(latLngAlts, emptyList()) }
        } else {
            emptyList()
        }
    }

    private fun createLine(shapeText: String): Shape.Line<LatLngAlt> {
        val points = singleRegex.findAll(shapeText).first().value

        val shapePoints = createLatLngs(pointsText = points)
        return Shape.Line(shapePoints)
    }

    private fun createLatLngs(pointsText: String): List<LatLngAlt> {
        return cleanupText(pointsText)
            .split(",")
            .map { pointText -> toLatLngAlt(pointText) }
    }

    private fun createPoints(pointsText: String): List<Shape.Point<LatLngAlt>> {
        return createLatLngs(pointsText).map { Shape.Point(it) }
    }

    private fun createPoint(shapeText: String): Shape.Point<LatLngAlt> {
        val point = singleRegex.findAll(shapeText).first().value
        return toLatLngAlt(point).let { Shape.Point(it) }
    }

    private fun toLatLngAlt(text: String): LatLngAlt {
        val pointInfo = cleanupText(text).split(" ")
        // WKT lists x before y, so "21.0 52.2" gives longitude 21.0 and latitude 52.2.
        val lng = pointInfo[0]
        val lat = pointInfo[1]
        val alt = pointInfo.getOrNull(2)?.toNumber()?.toDouble() ?: LatLngAlt.UNKNOWN_ALTITUDE

        return LatLngAlt.create(lat.toNumber().toDouble(), lng.toNumber().toDouble(), alt)
    }

    private fun cleanupText(text: String): String {
        // At most one parenthesis is removed from each end, so each call strips a single nesting
        // level.
        return text.removeSuffix(")")
            .removePrefix("(")
            .trim()
    }

}
