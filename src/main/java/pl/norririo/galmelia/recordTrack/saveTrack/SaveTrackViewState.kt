/*
 * The save screen's state is rebuilt by applying each SaveTrackViewResult's toViewState to the
 * previous state. Each result copies only the fields it owns and keeps the rest.
 */
package pl.norririo.galmelia.recordTrack.saveTrack

/** Why a track was not saved. */
enum class SaveTrackError { EmptyName, NoCategorySelected, Unknown }

/** What the save screen shows. routeId 0 means nothing saved yet. */
data class SaveTrackViewState(
    val loading: Boolean = false,
    val routeId: Int = 0,
    val savedOnline: Boolean = false,
    val onlineSendingFailed: Boolean = false,
    val trackTooShort: Boolean = false,
    val error: SaveTrackError? = null,
)

/** One step of saving, reduced onto the current state. */
sealed class SaveTrackViewResult {
    abstract fun toViewState(state: SaveTrackViewState): SaveTrackViewState

    object Loading : SaveTrackViewResult() {
        /**
         * Starting a save clears any earlier error.
         */
        override fun toViewState(state: SaveTrackViewState) = state.copy(loading = true, error = null)
    }

    class SavedInDatabase(private val routeId: Int, private val savedOnline: Boolean = false) : SaveTrackViewResult() {
        /**
         * For example, after Loading, SavedInDatabase(42) gives loading false, routeId 42,
         * savedOnline false and error null.
         */
        override fun toViewState(state: SaveTrackViewState) =
            state.copy(loading = false, routeId = routeId, savedOnline = savedOnline, error = null)
    }

    object OnlineSendingFailed : SaveTrackViewResult() {
        /**
         * Keeps routeId and savedOnline; only loading and the failure flag change.
         */
        override fun toViewState(state: SaveTrackViewState) = state.copy(loading = false, onlineSendingFailed = true)
    }

    class TrackTooShort(private val show: Boolean) : SaveTrackViewResult() {
        /**
         * Leaves loading and error as they were.
         */
        override fun toViewState(state: SaveTrackViewState) = state.copy(trackTooShort = show)
    }

    class ShowError(private val error: SaveTrackError) : SaveTrackViewResult() {
        /**
         * Keeps routeId, so an error after a save does not erase it.
         */
        override fun toViewState(state: SaveTrackViewState) = state.copy(loading = false, error = error)
    }
}
