/*
 * Turns single updates for the map buttons screen into new view states: each result carries one
 * value and, through toViewState, returns a copy of the previous UserMapButtonsViewState with only
 * its own field or fields replaced. Results applied one after another build the state step by
 * step, so for any field the most recently applied result wins.
 */
package pl.norririo.galmelia.userMap.userFeature.map.mapButtons

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState

/**
 * Being sealed, a when over these results can list every case without an else branch; toViewState
 * never changes previousState itself but returns a new copy.
 */
sealed class UserMapButtonsViewResult : ViewResult<UserMapButtonsViewState> {


    /**
     * Sets only isPanelVisible; all other fields are carried over from previousState unchanged.
     */
    data class IsPanelShown constructor(private val isPanelVisible: Boolean) : UserMapButtonsViewResult() {
        override fun toViewState(previousState: UserMapButtonsViewState): UserMapButtonsViewState =
            previousState.copy(isPanelVisible = isPanelVisible)
    }

    /**
     * visibleLabels is stored as labelsCount, while filledLabelsCount keeps its name; both counts
     * are copied as given, with no check against each other.
     */
    data class SetLabelsCount(private val visibleLabels: Int, private val filledLabelsCount: Int) :
        UserMapButtonsViewResult() {
        override fun toViewState(previousState: UserMapButtonsViewState): UserMapButtonsViewState =
            previousState.copy(
                labelsCount = visibleLabels,
                filledLabelsCount = filledLabelsCount
            )
    }

    data class SetState constructor(private val mapState: MapState) : UserMapButtonsViewResult() {
        override fun toViewState(previousState: UserMapButtonsViewState): UserMapButtonsViewState =
            previousState.copy(mapState = mapState)
    }

    /**
     * Visibility on the main screen and enabled state of the recording POI button are separate
     * fields, set by this result and the next one independently.
     */
    data class IsAddRecordingPoiButtonVisibleOnMainScreen(private val isAddRecordingPoiButtonVisibleOnMainScreen: Boolean) :
        UserMapButtonsViewResult() {
        override fun toViewState(previousState: UserMapButtonsViewState): UserMapButtonsViewState =
            previousState.copy(
                isAddRecordingPoiButtonVisibleOnMainScreen = isAddRecordingPoiButtonVisibleOnMainScreen
            )
    }

    data class IsAddRecordingPoiButtonEnabled(private val addRecordingPoiButtonEnabled: Boolean) :
        UserMapButtonsViewResult() {
        override fun toViewState(previousState: UserMapButtonsViewState): UserMapButtonsViewState =
            previousState.copy(addRecordingPoiButtonEnabled = addRecordingPoiButtonEnabled)
    }

    data class AreZoomButtonsEnabled(private val zoomButtonsEnabled: Boolean) :
        UserMapButtonsViewResult() {
        override fun toViewState(previousState: UserMapButtonsViewState): UserMapButtonsViewState =
            previousState.copy(zoomButtonsEnabled = zoomButtonsEnabled)
    }

    /**
     * A null recordingState is written through as is, so it clears any recording state held
     * before.
     */
    data class RecordingStateChanged(
        private val recordingState: RecordingState?
    ) : UserMapButtonsViewResult() {
        override fun toViewState(previousState: UserMapButtonsViewState): UserMapButtonsViewState =
            previousState.copy(recordingState = recordingState)
    }

    /**
     * The parameter viewState is stored under the field name myMapViewState.
     */
    data class SetMyMapState(
        private val viewState: MyMapViewState
    ) : UserMapButtonsViewResult() {
        override fun toViewState(previousState: UserMapButtonsViewState): UserMapButtonsViewState =
            previousState.copy(myMapViewState = viewState)
    }
}
