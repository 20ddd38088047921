/*
 * Fills the completed-stamp modal view from CompletedStampViewState, choosing the shown
 * achievement time and wiring the modal's two actions to the hosting activity.
 */
package pl.norririo.galmelia.stamps.completed

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import pl.galmelia.multiplatformView.stamps.completed.CompletedStampModalContentView
import pl.norririo.galmelia.stamps.StampsFeatureActivity
import pl.norririo.galmelia.stamps.extensions.putStampGroupId

/**
 * The completed-stamp modal: closing ends the activity, the group opens its detail in
 * StampsFeatureActivity.
 */
@Composable
internal fun CompletedStampActivityOnCreateContent(activity: CompletedStampActivity, state: CompletedStampViewState) {
    // achievedAt takes the latest obtained date. With no stamp or an empty date list, it falls
    // back to now in the device's time zone. Both actions finish the activity.
    CompletedStampModalContentView(
        state = state,
        achievedAt = state.stamp?.obtainedDates?.maxOrNull()
            ?: Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
        onClose = { activity.finish() },
        onGroupClick = { groupId ->
            activity.startActivity(
                Intent(activity, StampsFeatureActivity::class.java)
                    .putExtras(Bundle().putStampGroupId(groupId))
            )
            activity.finish()
        },
    )
}
