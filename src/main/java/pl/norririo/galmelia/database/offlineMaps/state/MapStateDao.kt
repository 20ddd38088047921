/*
 * Contract for storing MapStateStructure records looked up by map code: suspend functions save and
 * read once, while the non-suspending observe functions return Flows.
 */
package pl.norririo.galmelia.database.offlineMaps.state

import kotlinx.coroutines.flow.Flow

interface MapStateDao {
    suspend fun save(mapStateStructure: MapStateStructure)

    suspend fun save(mapStateStructures: List<MapStateStructure>)

    suspend fun find(mapCode: String): MapStateStructure?

    fun observe(mapCode: String): Flow<MapStateStructure?>

    fun observe(mapCodes: List<String>): Flow<List<MapStateStructure>>

    fun observeAll(): Flow<List<MapStateStructure>>

    suspend fun getAll(): List<MapStateStructure>
}
