package pl.norririo.galmelia.tripsCommon.activityType

import java.io.Serializable

/** An activity filter: any activity, or exactly one. */
sealed class ActivityTypeSuggestion : Serializable {
    data object AnyType : ActivityTypeSuggestion()
    data class OneType(val activityType: ActivityType) : ActivityTypeSuggestion()
}
