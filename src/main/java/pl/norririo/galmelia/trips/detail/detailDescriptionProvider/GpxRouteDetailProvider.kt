/*
 * Builds a route detail description from a GPX document that a content URI in a Bundle points to,
 * for routes opened from a file rather than fetched by id or slug. getByBundle opens the stream
 * and derives a display name through createGpxName. It then parses track segments, merges their
 * points into one sequence, and computes distance and elevation from that sequence. The result
 * wraps an anonymous Route and RoutePoint objects, with fields a file cannot supply set to fixed
 * defaults.
 */
package pl.norririo.galmelia.trips.detail.detailDescriptionProvider

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import java.util.Date
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.core.component.KoinComponent
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.route.distance.calculateDistances
import pl.norririo.library.route.elevation.RouteElevation
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.coreAndroid.extensions.uri
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescription
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescriptionProvider
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.point.RoutePoint
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints
import pl.norririo.galmelia.tripsCommon.util.GpxParser
import pl.norririo.galmelia.tripsCommon.util.GpxSegment
import pl.norririo.galmelia.userAccount.user.GalmeliaUser

class GpxRouteDetailProvider : RouteDetailDescriptionProvider, KoinComponent {

    /**
     * A route from a file has no id, so this lookup always throws; callers must use getByBundle.
     */
    override suspend fun getById(id: Int): RouteDetailDescription {
        throw IllegalStateException("You cannot load gpx file by id")
    }

    /**
     * Always throws, for the same reason as getById: a file route has no slug.
     */
    override suspend fun getBySlug(slug: String): RouteDetailDescription {
        throw IllegalStateException("You cannot load gpx file by slug")
    }

    /**
     * Requires the bundle to carry a URI and the resolver to open a stream for it; if either is
     * null, the non-null assertions throw a NullPointerException.
     */
    override suspend fun getByBundle(context: Context, bundle: Bundle): RouteDetailDescription {
        val uri = bundle.uri
        val inputStream = context.contentResolver.openInputStream(uri!!)
        val name = createGpxName(context, uri)
        val segments: List<GpxSegment> = GpxParser().parseSegments(inputStream!!, -1)
        // Null when there are no segments or when the first segment has no points, which leaves
        // the start position unset even if later segments hold points.
        val firstPoint = segments.firstOrNull()?.segmentPoints?.firstOrNull()
        // Segments are joined in file order, so the distance and elevation below are computed over
        // one combined point list.
        val allPoints = segments.flatMap { it.segmentPoints }
        val elevation = RouteElevation.fromTrace(allPoints)
        val routeWithoutPoints = object : Route {
            override val name: String = name
            override val location: String? = null
            override val routeType: RouteType = RouteType.LoadedFromFile()
            // Both dates are the moment of loading, since no add or update date is taken from the
            // file.
            override val addDate: Date = Date()
            override val isOfficialTrail: Boolean = false
            override val startLatLngAlt: LatLngAlt? = firstPoint
            override val isPublic: Boolean = false
            // No timing is read from the file, so duration, average speed and every point's time
            // are zero.
            override val duration: Duration = 0.toDuration(DurationUnit.SECONDS)
            override val avgSpeed: Double = 0.0
            override val distance: Distance = allPoints.calculateDistances().totalDistance
            override val recommended: Boolean = false
            override val activityType: ActivityType = ActivityType.OTHER
            override val owner: GalmeliaUser? = null
            override val lastUpdateDate: Date = Date()
            override val creationDate: Date? = null
            override val elevationGain: Distance = elevation.elevationUp
            override val elevationLoss: Distance = elevation.elevationDown
            override val description: String = ""
            override val slug: String = ""
            override val score: Double = 0.0
            override val thumbId: RouteThumb = RouteThumb.None
        }
        val routeWithPoints = RouteWithPoints(
            route = routeWithoutPoints,
            points = allPoints.map { point ->
                object : RoutePoint {
                    // Each parsed point is copied into a BaseLatLngAlt that keeps its latitude,
                    // longitude and altitude.
                    override val position: LatLngAlt = BaseLatLngAlt(point.latitude, point.longitude, point.altitude)
                    override val time: Duration = 0.toDuration(DurationUnit.SECONDS)
                }
            }
        )
        // Closed once every point has been read; nothing after this touches the stream.
        inputStream.close()
        return RouteDetailDescription(
            routeWithPoints = routeWithPoints,
            wayPoints = emptyList()
        )
    }

    /**
     * Prefers the provider's display name, cut at its first dot, so "park.loop.gpx" becomes
     * "park". Without a column index it falls back to a value derived from the URI's last path
     * segment, or from an empty string when there is no segment.
     */
    private fun createGpxName(context: Context, uri: Uri): String {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        val columnIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val name = if (columnIndex != null) {
            cursor!!.moveToFirst()
            val fullName = cursor.getString(columnIndex)
            fullName.split(".").first()
        } else {
            (uri.lastPathSegment
                ?.replace("", "") ?: "")
                .split(*charArrayOf())
                .let {
                    it.lastOrNull() ?: it.first()
                }
        }
        // Runs after both branches; the safe call covers a query that returned no cursor.
        cursor?.close()
        return name
    }
}
