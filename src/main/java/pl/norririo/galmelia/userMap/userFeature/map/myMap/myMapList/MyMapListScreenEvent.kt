/*
 * Defines the closed set of events for the map list screen, where object events carry no data and
 * class events carry a map id or search text, so a `when` over this type can cover every case
 * without an else branch.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

import pl.norririo.galmelia.shared.MyMapId

sealed class MyMapListScreenEvent {
    data object CloseScreen : MyMapListScreenEvent()
    data object AddNewMap : MyMapListScreenEvent()
    /**
     * The id is nullable, so any handler must decide what to do when it is null; the archive,
     * delete and restore events below carry the same nullable id.
     */
    data class ChangeMyMap(val myMapId: MyMapId?) : MyMapListScreenEvent()
    data object OpenSearch : MyMapListScreenEvent()
    data object HideSearch : MyMapListScreenEvent()
    data class ChangeSearchText(val text: String) : MyMapListScreenEvent()
    data object ClearSearchText : MyMapListScreenEvent()
    /**
     * Mode switches are separate payload-free objects rather than one event with a flag.
     */
    data object NormalMode : MyMapListScreenEvent()
    data object DeleteMode : MyMapListScreenEvent()
    data object ShowArchivedMaps : MyMapListScreenEvent()
    data object HideArchivedMaps : MyMapListScreenEvent()
    data class ArchiveMyMap(val myMapId: MyMapId?) : MyMapListScreenEvent()
    data class DeleteMyMap(val myMapId: MyMapId?) : MyMapListScreenEvent()
    data class RestoreMyMap(val myMapId: MyMapId?) : MyMapListScreenEvent()
}
