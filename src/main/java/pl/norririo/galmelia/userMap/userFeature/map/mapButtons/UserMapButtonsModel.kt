/*
 * Turns configuration values, recording-state changes and calls from the map screen into
 * UserMapButtonsViewResult values passed to sendResult. At construction, init starts three
 * coroutines. Two read a configuration property once, and the third follows the recording state
 * for as long as modelScope lives. Each public setter launches its own coroutine on modelScope and
 * returns that Job. Because of this, results from separate calls are not guaranteed to arrive in
 * call order.
 */
package pl.norririo.galmelia.userMap.userFeature.map.mapButtons

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.AndroidStateModel
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.recordTrackDomain.recordingController.RecordTrackController
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState

class UserMapButtonsModel(
    scope: CoroutineScope,
    private val applicationConfiguration: ApplicationConfiguration,
    private val recordTrackController: RecordTrackController,
) : AndroidStateModel<UserMapButtonsViewState, UserMapButtonsViewResult, Unit>(
    scope = scope,
    initialState = UserMapButtonsViewState(),
) {

    init {
        modelScope.launch {
            // The property is read once here, and also hands that single value straight to the
            // result.
            applicationConfiguration
                .mapZoomButtonsVisibility
                .also { isVisible ->
                    sendResult(
                        UserMapButtonsViewResult.AreZoomButtonsEnabled(isVisible),
                    )
                }
        }

        modelScope.launch {
            applicationConfiguration
                .mapAddRecordingPhotoButtonsVisibility
                .also { isVisible ->
                    sendResult(
                        UserMapButtonsViewResult.IsAddRecordingPoiButtonVisibleOnMainScreen(isVisible),
                    )
                }
        }

        // launchIn starts a separate collecting coroutine in modelScope, so this launch ends
        // almost at once. Results keep coming until modelScope is cancelled.
        modelScope.launch {
            recordTrackController
                .observeRecordingState
                .onEach { recordingState ->
                    sendResult(
                        UserMapButtonsViewResult.IsAddRecordingPoiButtonEnabled(
                            addRecordingPoiButtonEnabled = recordingState !is RecordingState.NotInitialized,
                        ),
                    )
                }
                .launchIn(modelScope)
        }
    }

    /**
     * The returned Job lets callers wait for or cancel delivery of this single result.
     */
    fun setMapState(mapState: MapState): Job = modelScope.launch {
        sendResult(
            UserMapButtonsViewResult.SetState(mapState),
        )
    }

    fun setPanelVisibility(isPanelVisible: Boolean): Job = modelScope.launch {
        sendResult(
            UserMapButtonsViewResult.IsPanelShown(
                isPanelVisible = isPanelVisible,
            ),
        )
    }

    /**
     * labelsCount is passed on as visibleLabels, and both counts are forwarded unchecked.
     */
    fun setTopPanelViewsCount(
        labelsCount: Int,
        filledLabelsCount: Int,
    ): Job = modelScope.launch {
        sendResult(
            UserMapButtonsViewResult.SetLabelsCount(
                visibleLabels = labelsCount,
                filledLabelsCount = filledLabelsCount,
            ),
        )
    }

    /**
     * A null recording state is forwarded as is inside RecordingStateChanged.
     */
    fun setRecordingState(recordingState: RecordingState?): Job = modelScope.launch {
        sendResult(
            UserMapButtonsViewResult.RecordingStateChanged(recordingState),
        )
    }

    fun setMyMapState(viewState: MyMapViewState): Job = modelScope.launch {
        sendResult(
            UserMapButtonsViewResult.SetMyMapState(viewState),
        )
    }
}
