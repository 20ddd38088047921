/*
 * Each result maps the previous screen state to the next one. Loading clears the group, a loaded
 * group replaces it, and an obtained stamp is merged into the current group.
 */
package pl.norririo.galmelia.stamps.group

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.networking.dto.ObtainedStampDTO

sealed class StampGroupViewResult : ViewResult<StampGroupViewState> {
    data object GroupLoadingStarted : StampGroupViewResult() {
        override fun toViewState(previousState: StampGroupViewState): StampGroupViewState {
            return previousState.copy(group = null)
        }
    }

    class GroupLoaded(private val group: Stamps.Group) : StampGroupViewResult() {
        override fun toViewState(previousState: StampGroupViewState): StampGroupViewState {
            return previousState.copy(group = group)
        }
    }

    class StampObtained(private val achievement: ObtainedStampDTO) : StampGroupViewResult() {
        override fun toViewState(previousState: StampGroupViewState): StampGroupViewState {
            // With no group loaded, for example right after GroupLoadingStarted, the obtained
            // stamp is dropped and the state is returned unchanged.
            val group = previousState.group ?: return previousState
            // The single stamp is wrapped in a list for withObtained.
            return previousState.copy(
                group = group.withObtained(listOf(achievement)),
            )
        }
    }
}
