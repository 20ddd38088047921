package pl.norririo.library.findRoutePanelUiLibrary.topPanel

/** How many points the panel takes, and whether one more may be added to those filled. */
interface FindRoutePanelConfiguration {
    val maxPoints: Int
    fun canAddNewPoint(filledPoints: Int): Boolean
}
