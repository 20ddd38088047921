/*
 * Publishes an already loaded map to the view as the active map, without reading the repository.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.myMap.state.MyMapViewResult

suspend fun MyMapViewModel.loadMapSetActive(map: MyMap) {
    viewResult.emit(MyMapViewResult.SetActiveMap(map))
}
