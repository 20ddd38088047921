/*
 * Closed set of payload-free events, so a `when` over them can be exhaustive without an else
 * branch.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

sealed class MyMapListViewEvent {

    /**
     * Each case is a data object: one instance, with toString giving its bare name.
     */
    data object ShowBuyProMessage : MyMapListViewEvent()
    data object OpenAddNewMapDialog : MyMapListViewEvent()
    data object MapArchived : MyMapListViewEvent()
    data object MapRestored : MyMapListViewEvent()
    data object MapDeleted : MyMapListViewEvent()
    data object CloseScreen : MyMapListViewEvent()
    data object CannotArchiveTheLastMap : MyMapListViewEvent()
}
