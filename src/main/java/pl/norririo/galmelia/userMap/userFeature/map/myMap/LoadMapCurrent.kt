/*
 * Reads the current map from the repository and publishes it to the view as the active map.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import pl.norririo.galmelia.myMap.state.MyMapViewResult

suspend fun MyMapViewModel.loadMapCurrent() {
    val map = myMapRepository.getCurrent()
    viewResult.emit(MyMapViewResult.SetActiveMap(map))
}
