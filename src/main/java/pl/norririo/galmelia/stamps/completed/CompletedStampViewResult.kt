/*
 * Results that each fill one field of CompletedStampViewState. toViewState copies the previous
 * state with only the stamp or only the group replaced, so the two results can arrive in either
 * order without overwriting each other.
 */
package pl.norririo.galmelia.stamps.completed

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.stamp.Stamp

internal sealed class CompletedStampViewResult : ViewResult<CompletedStampViewState> {

    class StampLoaded(private val stamp: Stamp) : CompletedStampViewResult() {
        override fun toViewState(previousState: CompletedStampViewState): CompletedStampViewState {
            return previousState.copy(stamp = stamp)
        }
    }

    class GroupLoaded(private val group: Stamps.Group) : CompletedStampViewResult() {
        override fun toViewState(previousState: CompletedStampViewState): CompletedStampViewState {
            return previousState.copy(group = group)
        }
    }
}
