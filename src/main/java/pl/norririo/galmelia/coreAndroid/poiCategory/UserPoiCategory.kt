package pl.norririo.galmelia.coreAndroid.poiCategory

import androidx.annotation.DrawableRes
import pl.norririo.galmelia.coreAndroid.R

/**
 * The category of a user's own place, by its server id, with its icon (used by
 * the place screens, the my-map list and the user point JSON adapter).
 */
enum class UserPoiCategory(val id: Int, @DrawableRes val resourceId: Int) {
    ATTRACTION(1, R.drawable.ic_category_attraction),
    GASTRONOMY(2, R.drawable.ic_category_gastronomy),
    NATURE(3, R.drawable.ic_category_nature),
    WARNING(4, R.drawable.ic_category_caution),
    USEFUL(5, R.drawable.ic_category_practical_information),
    ACCOMMODATION(6, R.drawable.ic_category_accomodation),
    OTHER(7, R.drawable.ic_category_other),
    Route(8, R.drawable.ic_poi);

    companion object {
        val defaultCategory = ATTRACTION

        fun findById(id: Int): UserPoiCategory? = entries.firstOrNull { it.id == id }
    }
}
