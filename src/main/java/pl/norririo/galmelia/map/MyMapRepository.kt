/*
 * Keeps the active map in a state flow that stays null until the map is first read. getCurrent
 * reads the stored active map or creates one. refreshMap and the changing methods push the stored
 * active map into the flow, and observeMap fills the flow on first subscription. save writes
 * without pushing, so observers see that change only after a later refresh.
 */
package pl.norririo.galmelia.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onSubscription
import pl.norririo.galmelia.map.event.MyMapEvent
import pl.norririo.galmelia.map.event.MyMapEventBus
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

/**
 * The active map: read from the storage, saved back to it, and handed to observers after each
 * save. When nothing is stored yet an empty guest map is created and announced on the bus.
 */
class MyMapRepository(
    private val storage: MyMapStorage,
    private val eventBus: MyMapEventBus,
) {
    private val current = MutableStateFlow<MyMap?>(null)

    suspend fun getCurrent(): MyMap {
        // A stored active map is returned as it is, and the flow is left unchanged.
        storage.getActive()?.let { return it }
        val created = MyMap.empty(eventBus.clock)
        storage.save(created)
        eventBus.sendEvent(MyMapEvent.EmptyMapCreated(eventBus.clock.now(), created))
        // Reads again after the save, because save makes the map active. The created map is the
        // fallback if that read gives nothing.
        return storage.getActive() ?: created
    }

    /**
     * filterNotNull hides the starting null, so subscribers get their first map once getCurrent
     * has run.
     */
    fun observeMap(): Flow<MyMap> =
        current.onSubscription { if (current.value == null) current.value = getCurrent() }.filterNotNull()

    suspend fun refreshMap() {
        current.value = getCurrent()
    }

    suspend fun findById(id: MyMapId): MyMap? = storage.getById(id)

    suspend fun getByIdOrCreate(id: MyMapId): MyMap = storage.getById(id) ?: getCurrent()

    suspend fun findMapFor(pointId: MyMapPointId): MyMapId? =
        storage.getAllMaps().firstOrNull { it.connectedPoints.contains(pointId) }?.id

    suspend fun findMapFor(routeId: PlannedRouteId): MyMapId? =
        storage.getAllMaps().firstOrNull { it.connectedPlannedRoutes.contains(routeId) }?.id

    suspend fun save(map: MyMap) = storage.save(map)

    suspend fun saveAndEmit(map: MyMap) {
        storage.save(map)
        current.value = storage.getActive()
    }

    suspend fun changeActiveMap(id: MyMapId) {
        // An unknown id leaves the storage and the flow unchanged.
        val map = storage.getById(id) ?: return
        saveAndEmit(map)
    }

    suspend fun removeById(id: MyMapId) {
        storage.removeById(id)
        // If the removed map was the active one, getCurrent may create and announce a new empty
        // map.
        current.value = getCurrent()
    }

    /** Drops the signed-in user's maps; the guest map stays. */
    suspend fun delete() {
        storage.deleteNonGuestMaps()
        current.value = getCurrent()
    }
}
