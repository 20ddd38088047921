package pl.norririo.galmelia.tripsCommon.activityType

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import pl.norririo.galmelia.coreAndroid.R

/**
 * A route's activity, as the server's activity_id names it; each has its name and icon.
 */
enum class ActivityType(
    val id: Int,
    @StringRes val textRes: Int,
    @DrawableRes val drawableRes: Int,
) {
    FOOT(1, R.string.by_foot, R.drawable.activity_1),
    BIKE(2, R.string.bike, R.drawable.activity_2),
    MOUNTAIN_BIKE(4, R.string.mountain_bike, R.drawable.activity_4),
    ROAD_BIKE(5, R.string.road_bike, R.drawable.activity_5),
    TREKKING_BIKE(6, R.string.trekking_bike, R.drawable.activity_6),
    WALKING_TOUR(7, R.string.walking_tour, R.drawable.activity_7),
    SNOWBOARD(9, R.string.snowboard, R.drawable.activity_9),
    OTHER(1000, R.string.all_f, R.drawable.activity_1000);

    companion object {
        /** An id the app does not know counts as OTHER. */
        fun findById(id: Int): ActivityType = entries.firstOrNull { it.id == id } ?: OTHER
    }
}
