/*
 * Loads a stamp and its group through the facade and sends each one that is found as a result for
 * CompletedStampViewState.
 */
package pl.norririo.galmelia.stamps.completed

import pl.norririo.library.architecture.model.StateModel
import pl.norririo.galmelia.stamps.facade.StampsFacade
import pl.norririo.galmelia.stamps.stamp.StampId

internal class CompletedStampViewModel(
    val facade: StampsFacade
) : StateModel<CompletedStampViewState, CompletedStampViewResult, Any>(CompletedStampViewState.default) {

    fun loadFor(id: StampId) = launch {
        facade.findStamp(id)
            ?.let {
                sendResult(CompletedStampViewResult.StampLoaded(it))
            }
        // This runs even when no stamp was found; a null leaves that field unchanged.
        facade.findStampGroupFor(id)
            ?.let {
                sendResult(CompletedStampViewResult.GroupLoaded(it))
            }
    }
}
