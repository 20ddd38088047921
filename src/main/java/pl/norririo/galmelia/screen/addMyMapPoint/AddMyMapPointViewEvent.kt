/*
 * Defines the closed set of events the add-point screen sends outward, some carrying data such as
 * the saved point's id or the tag ids to open.
 */
package pl.norririo.galmelia.screen.addMyMapPoint

import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.tag.MapElementTagId

sealed class AddMyMapPointViewEvent {
    data class MapPointAdded(val id: MyMapPointId) : AddMyMapPointViewEvent()
    data object ErrorOccurred : AddMyMapPointViewEvent()
    data object TakeAPhoto : AddMyMapPointViewEvent()
    data object NoCameraPermission : AddMyMapPointViewEvent()
    data class OpenAllTags(val tags: List<MapElementTagId>) : AddMyMapPointViewEvent()
}
