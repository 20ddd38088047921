/*
 * Converts offline map state between the domain OfflineMapState and the database row
 * MapStateStructure, handing every read and write to MapStateDao. Observing methods map each list
 * or row the DAO emits through toOfflineMapState. One-shot reads and writes switch to
 * Dispatchers.IO before calling the DAO. Two private extension functions copy the fields in each
 * direction, storing the purchase type as an Int.
 */
package pl.norririo.galmelia.offlineMapsRepository.mapState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.database.offlineMaps.state.MapStateDao
import pl.norririo.galmelia.database.offlineMaps.state.MapStateStructure
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.state.MapPurchaseType
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState

class RoomMapStateRepository(
	private val mapStateDao: MapStateDao,
	private val eventsLogger: EventsLogger
) : MapStateRepository {

	/**
	 * distinctUntilChanged drops an emission whose converted list equals the previous one by
	 * equals, so collectors skip identical re-emissions.
	 */
	override fun observeAll(): Flow<List<OfflineMapState>> =
		mapStateDao.observeAll()
			.map { mapStatesStructures ->
				mapStatesStructures.map { it.toOfflineMapState() }
			}
			.distinctUntilChanged()

	override fun observe(mapId: MapId): Flow<OfflineMapState?> {
		// Only a failure thrown while building the flow is caught here; errors raised later during
		// collection still reach the collector.
		return try {
			mapStateDao.observe(mapId.code).map { it?.toOfflineMapState() }
		} catch (error: Throwable) {
			eventsLogger.sendNonFatal(error, "Error while observing state for ${mapId.code}")
			// After that failure, a MutableSharedFlow that nothing emits to is returned, so a
			// collector suspends without receiving any value.
			MutableSharedFlow()
		}
	}

	/**
	 * Unlike observeAll, repeated identical lists are passed on unfiltered.
	 */
	override fun observe(mapIds: List<MapId>): Flow<List<OfflineMapState>> =
		mapStateDao.observe(mapIds.map { it.code })
			.map { mapStatesStructures -> mapStatesStructures.map { it.toOfflineMapState() } }

	override suspend fun getAll(): List<OfflineMapState> =
		withContext(Dispatchers.IO) {
			mapStateDao
				.getAll()
				.map { mapStateStructure -> mapStateStructure.toOfflineMapState() }
		}

	override suspend fun save(state: OfflineMapState) =
		withContext(Dispatchers.IO) {
			mapStateDao.save(state.toMapStateStructure())
		}

	override suspend fun find(mapId: MapId): OfflineMapState? =
		withContext(Dispatchers.IO) {
			mapStateDao
				.find(mapId.code)
				?.toOfflineMapState()
		}

	override suspend fun save(states: Collection<OfflineMapState>) =
		withContext(Dispatchers.IO) {
			// All states are converted first, then written in a single DAO call.
			mapStateDao.save(states.map { it.toMapStateStructure() })
		}

	private fun OfflineMapState.toMapStateStructure() =
		MapStateStructure(
			map_code = mapId.code,
			map_id = mapId.id,
			map_state = mapPurchaseType.intValue,
			price_string = price,
			version = version,
			is_valid = isValid,
			is_downloaded = isDownloaded
		)

	/**
	 * The purchase type is written with intValue and read back with MapPurchaseType.fromInt, so a
	 * round trip depends on those two agreeing.
	 */
	private fun MapStateStructure.toOfflineMapState() =
		OfflineMapState(
			mapId = MapId(id = map_id, code = map_code),
			mapPurchaseType = MapPurchaseType.fromInt(map_state),
			price = price_string,
			version = version,
			isValid = is_valid,
			isDownloaded = is_downloaded
		)
}
