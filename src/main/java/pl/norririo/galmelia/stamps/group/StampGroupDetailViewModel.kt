/*
 * Drives a stamp group detail screen. loadFor streams one group from the facade and sends each
 * emission as a view result; each result's toViewState builds the next StampGroupViewState.
 * obtainStamp only forwards a stamp request to the facade and sends no result of its own. A
 * "view_item" analytics event is logged at most once per view model instance.
 */
package pl.norririo.galmelia.stamps.group

import kotlinx.coroutines.Job
import kotlinx.datetime.TimeZone
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.galmelia.core.logs.AnalyticsLogger
import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.facade.StampsFacade
import pl.norririo.galmelia.stamps.stamp.StampId

class StampGroupDetailViewModel(
    private val facade: StampsFacade,
    private val analyticsLogger: AnalyticsLogger,
) : StateModel<StampGroupViewState, StampGroupViewResult, Any>(StampGroupViewState()) {
    // The "view_item" analytics event is sent only for the first loaded group.
    private var wasLogSend = false

    private var loadJob: Job? = null

    /**
     * Each call starts a new collecting coroutine and cancels the earlier one, so only the latest
     * group's emissions replace the state.
     */
    fun loadFor(stampGroupId: StampGroupId) = launch {
        // Clearing the group first means the screen shows no earlier group until the new flow
        // emits.
        sendResult(StampGroupViewResult.GroupLoadingStarted)

        facade
            .observeGroup(stampGroupId)
            .collect { group ->
                sendResult(StampGroupViewResult.GroupLoaded(group))
                // The flag lives on the instance, so loading a second group later sends no further
                // event.
                if (!wasLogSend) {
                    wasLogSend = true
                    sendLogToAnalytics(group)
                }
            }
    }.also { job ->
        loadJob?.cancel()
        loadJob = job
    }

    fun obtainStamp(
        stampId: StampId,
        timeZone: TimeZone,
    ) = launch {
        // Nothing returned by this request is sent as a result here.
        facade.requestStamp(
            stampId = stampId,
            timeZone = timeZone,
        )
    }

    private fun sendLogToAnalytics(stampGroup: Stamps.Group) {
        // The id is sent in its asString form, the same text StampGroupId.toString returns.
        val params = mapOf(
            "item_type" to "stamp_group",
            "item_id" to stampGroup.id.asString(),
            "item_name" to stampGroup.name,
        )

        analyticsLogger.sendLog(
            name = "view_item",
            params = params,
        )
    }
}
