/*
 * Declares row-level database access for points, where the default synchronize is built only from
 * insert and delete, so implementations supply just those primitives.
 */
package pl.norririo.galmelia.point.storage.sql

import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.point.MyMapPointId

interface MyPointDao {

    suspend fun find(id: MyMapPointId): MyPointDb?

    fun observe(id: MyMapPointId): Flow<MyPointDb?>

    suspend fun getAll(): List<MyPointDb>

    fun observeAll(): Flow<List<MyPointDb>>

    suspend fun getPointMetadata(): List<MyPointMetadataDb>

    suspend fun insert(point: MyPointDb)

    suspend fun delete(id: MyMapPointId)

    suspend fun synchronize(toAdd: List<MyPointDb>, toRemove: Set<MyMapPointId>) {
        for (pointDb in toAdd) {
            insert(pointDb)
        }
        // Deletes run after every insert, so an id present in both toAdd and toRemove ends up
        // removed.
        for (pointToRemove in toRemove) {
            delete(pointToRemove)
        }
    }
}
