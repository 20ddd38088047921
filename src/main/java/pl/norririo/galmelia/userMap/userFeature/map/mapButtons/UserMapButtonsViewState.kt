/*
 * Immutable state behind the user map buttons: map mode, panel visibility, label counts, zoom and
 * recording-point button flags, the recording state and a nested my-map state.
 */
package pl.norririo.galmelia.userMap.userFeature.map.mapButtons

import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState

/**
 * Defaults start hidden and disabled, with recordingState null; as a data class it is changed
 * through copy and compared by value.
 */
data class UserMapButtonsViewState(
    val mapState: MapState = MapState.Default,

    val isPanelVisible: Boolean = false,

    val labelsCount: Int = 2,
    val filledLabelsCount: Int = 0,

    val zoomButtonsEnabled: Boolean = false,

    val addRecordingPoiButtonEnabled: Boolean = false,
    val isAddRecordingPoiButtonVisibleOnMainScreen: Boolean = false,
    val recordingState: RecordingState? = null,

    val myMapViewState: MyMapViewState = MyMapViewState(),
)
