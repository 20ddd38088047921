package pl.norririo.library.findRoutePanelUiLibrary.queryLabel

/** One label of the find-route panel, known to the view model by its id. */
interface FindRouteQueryLabel {
    fun labelId(): Int
}
