/*
 * Turns a Route into five icon-and-text pairs and hands them to the stats grid in listView, which
 * draws them two a row. Length and time use the library's route formatting for the device
 * language. The elevation and speed strings are built here.
 */
package pl.norririo.galmelia.trips.detail.stats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.util.Locale
import kotlin.math.roundToInt
import pl.norririo.library.route.stringFormats.formatForRoute
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.loadLanguage
import pl.norririo.galmelia.trips.databinding.LayoutRouteDetailStatsBinding
import pl.norririo.galmelia.tripsCommon.route.Route

/** The trip detail's figures of a route (layout_route_detail_stats): length, time, ascents, descents and average speed. */
class RouteDetailStatsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewBinding = LayoutRouteDetailStatsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setRoute(route: Route) {
        // Read on each call, so a route set after a language change is formatted for the new
        // default locale.
        val language = Locale.getDefault().loadLanguage()
        // Each text is the label, a colon and the value. For example, a label "L" and a value "124
        // m" give "L: 124 m".
        fun stat(icon: Int, label: Int, value: String): Pair<Int, CharSequence> = icon to "${context.getString(label)}: $value"
        // The list order is the order on screen. Elevations are rounded to whole metres, so 123.5
        // m shows as "124 m". Speed keeps one decimal in the default locale's format, so 12.34
        // shows as "12.3 km/h", or "12,3 km/h" where the decimal mark is a comma.
        viewBinding.listView.setStats(
            listOf(
                stat(R.drawable.ic_distance, R.string.length_of_the_route, route.distance.formatForRoute(language)),
                stat(R.drawable.ic_duration, R.string.total_time, route.duration.toMultiplatformDuration().formatForRoute(language)),
                stat(R.drawable.ic_elevation_up, R.string.sum_of_ascentings, "${route.elevationGain.inMeters.roundToInt()} m"),
                stat(R.drawable.ic_elevation_down, R.string.sum_of_descentings, "${route.elevationLoss.inMeters.roundToInt()} m"),
                stat(R.drawable.ic_routes_info, R.string.average_speed, "%.1f km/h".format(route.avgSpeed)),
            )
        )
    }
}
