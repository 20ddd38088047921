/*
 * Search hint for an activity type. Its label joins the category string with the type's text
 * resource, and its icon decodes the type's drawable resource into a bitmap.
 */
package pl.norririo.galmelia.searchDomain

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType

data class ActivityHint(
    val activityType: ActivityType
) : Hint() {
    override fun getStringRepresentation(resources: Resources) =
        resources.getString(R.string.category) + ":  " + resources.getString(activityType.textRes)

    override fun getIconRepresentation(resources: Resources): Bitmap =
        BitmapFactory.decodeResource(resources, activityType.drawableRes)
}
