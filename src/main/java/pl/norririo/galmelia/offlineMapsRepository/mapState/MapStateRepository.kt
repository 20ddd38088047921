package pl.norririo.galmelia.offlineMapsRepository.mapState

import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState

interface MapStateRepository {

    /**
     * Observes multiple map states specified by map IDs.
     *
     * @param mapIds A list of map IDs whose states are to be observed.
     * @return A Flow emitting a list of OfflineMapState for the specified maps.
     */
    fun observe(mapIds: List<MapId>): Flow<List<OfflineMapState>>

    /**
     * Observes the states of all stored maps.
     */
    fun observeAll(): Flow<List<OfflineMapState>>

    /**
     * Observes the state of a single map.
     *
     * @param mapId The ID of the map whose state is to be observed.
     * @return A Flow emitting the current state of the specified map.
     */
    fun observe(mapId: MapId): Flow<OfflineMapState?>
    /**
     * Returns the current states of all stored maps once, without observing further changes.
     */
    suspend fun getAll(): List<OfflineMapState>

    /**
     * Finds a single map state asynchronously.
     *
     * @param mapId The ID of the map whose state is to be retrieved.
     * @return A OfflineMapState object representing the state of the specified map, or null if not found.
     */
    suspend fun find(mapId: MapId): OfflineMapState?
    suspend fun save(states: Collection<OfflineMapState>)
    /**
     * Saves the state of a single map.
     */
    suspend fun save(state: OfflineMapState)
}
