package pl.norririo.galmelia.tripsCommon

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.Locale
import pl.norririo.library.units.distance.formatter.DistanceFormatter
import pl.norririo.galmelia.tripsCommon.header.RouteHeader

/**
 * Draws a route header into a route row (row_route, row_home_route): its name, activity icon,
 * distance, duration, rating and place. Views a row does not have are skipped.
 */
class RouteBinder(private val itemView: View) {
    private val title = itemView.findViewById<TextView?>(R.id.route_title)
    private val categoryIcon = itemView.findViewById<ImageView?>(R.id.category_icon)
    private val distance = itemView.findViewById<TextView?>(R.id.route_distance)
    private val duration = itemView.findViewById<TextView?>(R.id.route_duration)
    private val rating = itemView.findViewById<TextView?>(R.id.rating)
    private val city = itemView.findViewById<TextView?>(R.id.route_city)

    /** A null header (a row still loading) leaves the row empty. */
    fun bind(route: RouteHeader?) {
        title?.text = route?.name.orEmpty()
        if (route != null) categoryIcon?.setImageResource(route.activityType.drawableRes) else categoryIcon?.setImageDrawable(null)
        distance?.text = route?.let { DistanceFormatter.format(it.distance) }.orEmpty()
        duration?.text = route?.duration?.toComponents { hours, minutes, _, _ ->
            String.format(Locale.ROOT, "%d:%02d h", hours, minutes)
        }.orEmpty()
        rating?.text = route?.let { String.format(Locale.ROOT, "%.1f", it.score) }.orEmpty()
        city?.text = route?.location.orEmpty()
    }
}
