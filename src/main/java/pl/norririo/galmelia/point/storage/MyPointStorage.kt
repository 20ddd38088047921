/*
 * Declares the point store contract: reads of one point or all points, each as a suspend call or a
 * Flow, saving one point with optional bytes, a map of saved ids to instants, and bulk
 * synchronization.
 */
package pl.norririo.galmelia.point.storage

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.dto.MyMapPointDTO

interface MyPointStorage {

    suspend fun find(id: MyMapPointId): MyMapPoint?

    fun observe(id: MyMapPointId): Flow<MyMapPoint>

    suspend fun getAll(): List<MyMapPoint>

    fun observeAll(): Flow<List<MyMapPoint>>

    suspend fun save(point: MyMapPointDTO, byteArray: ByteArray?)

    suspend fun getSavedPointsInfo(): Map<MyMapPointId, Instant>

    /**
     * Points to add arrive as whole DTOs, while points to remove are given only by id.
     */
    suspend fun synchronize(pointsToAdd: Set<MyMapPointDTO>, pointsToRemove: Set<MyMapPointId>)
}
