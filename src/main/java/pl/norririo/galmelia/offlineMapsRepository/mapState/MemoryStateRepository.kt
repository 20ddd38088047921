/*
 * Keeps offline map states in a plain list that lives only as long as this instance. Both save
 * methods first remove entries with a matching map id and then append, so a save replaces the
 * earlier state for that id. Find and observe for a single id scan this list.
 */
package pl.norririo.galmelia.offlineMapsRepository.mapState

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState

class MemoryStateRepository : MapStateRepository {

    /**
     * Entries stay in save order, and a re-saved id moves to the end.
     */
    private val mapStates = mutableListOf<OfflineMapState>()

    override fun observe(mapIds: List<MapId>): Flow<List<OfflineMapState>> {
        TODO("not implemented")
    }

    override fun observeAll(): Nothing {
        TODO("not implemented")
    }

    @Suppress("UNCHECKED_CAST")
    override fun observe(mapId: MapId): Flow<OfflineMapState> = runBlocking {
        MutableStateFlow(find(mapId))
    } as Flow<OfflineMapState>

    override suspend fun getAll(): List<OfflineMapState> {
        return mapStates
    }

    override suspend fun find(mapId: MapId): OfflineMapState? {
        // A linear scan that returns the first entry whose map id matches, or null when there is
        // none.
        return mapStates.find { it.mapId == mapId }
    }

    /**
     * A saved state replaces any earlier saved state for the same id. The find method returns the
     * latest saved state for a given id.
     */
    override suspend fun save(states: Collection<OfflineMapState>) {
        // With [A1, B1] stored, saving [B2, C1] removes B1 and appends, which leaves [A1, B2, C1].
        mapStates.removeAll { old -> states.any { it.mapId == old.mapId } }
        mapStates.addAll(states)
    }

    override suspend fun save(state: OfflineMapState) {
        // With [A1, B1] stored, saving A2 gives [B1, A2].
        mapStates.removeAll { it.mapId == state.mapId }
        mapStates.add(state)
    }
}
