/*
 * Streams the stored points that the current map lists as connected, recomputing the filtered list
 * whenever either the map or the stored points change.
 */
package pl.norririo.galmelia.point.onMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.point.storage.MyPointStorage

class PointsOnMapProvider(
    private val mapRepository: MyMapRepository,
    private val pointStorage: MyPointStorage
) {

    fun observe(): Flow<List<MyMapPoint>> {
        // Emits nothing until both flows have produced a value; the result keeps the order of the
        // storage's list.
        return combine(
            mapRepository.observeMap().map { it.connectedPoints },
            pointStorage.observeAll()
        ) { connectedPoints, allPoints ->
            allPoints.filter { it.id in connectedPoints }
        }
    }
}
