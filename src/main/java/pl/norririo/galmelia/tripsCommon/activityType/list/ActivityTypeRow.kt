package pl.norririo.galmelia.tripsCommon.activityType.list

import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.library.baseEntity.IdentifiableEntity

/** One row of an activity-type list; a null type is the leading "any activity" row. */
data class ActivityTypeRow(val activityType: ActivityType?) : IdentifiableEntity {
    override fun equalsById(other: IdentifiableEntity): Boolean =
        other is ActivityTypeRow && other.activityType == activityType
}
