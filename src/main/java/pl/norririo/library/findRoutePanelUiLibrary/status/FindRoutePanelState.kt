package pl.norririo.library.findRoutePanelUiLibrary.status

/** The state of finding a route shown under the labels; null in the view state shows none. */
sealed class FindRoutePanelState {
    data object Loading : FindRoutePanelState()
    data object Error : FindRoutePanelState()
}
