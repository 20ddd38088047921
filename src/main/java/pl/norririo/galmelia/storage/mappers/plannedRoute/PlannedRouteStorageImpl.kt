/*
 * Adapts a database route store to the PlannedRouteStorage interface, turning PlannedRouteId
 * values into UUIDs and mapping rows to and from DTOs with the logger passed along. Every
 * suspending call switches to Dispatchers.IO. Routes whose mapping yields null are dropped instead
 * of raising errors. update is built on get followed by save.
 */
package pl.norririo.galmelia.storage.mappers.plannedRoute

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.plannedRoute.PlannedRouteStorage
import pl.norririo.galmelia.plannedRoute.PlannedRouteUserPreferencesDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.storage.database.plannedRoute.PlannedRouteDbStorage

internal class PlannedRouteStorageImpl(
    private val plannedRouteDbStorage: PlannedRouteDbStorage,
    private val logger: GalmeliaLogger,
) : PlannedRouteStorage {

    override suspend fun get(
        id: PlannedRouteId,
    ): PlannedRouteDetailDTO? = withContext(Dispatchers.IO) {
        // The result is null both when no row exists and when the row cannot be mapped.
        plannedRouteDbStorage.getRoute(id.asUuid())?.mapToApiCommand(logger)
    }

    override fun observe(
        id: PlannedRouteId,
    ): Flow<PlannedRouteDetailDTO> = plannedRouteDbStorage.observeRoute(id.asUuid())
        .mapNotNull { it.mapToApiCommand(logger) }

    override fun observeAll(): Flow<List<PlannedRouteDetailDTO>> = plannedRouteDbStorage.observeAllRoutes()
        .map { list -> list.mapNotNull { it.mapToApiCommand(logger) } }

    override suspend fun getSavedRouteInfo(): Map<PlannedRouteId, Instant> = withContext(Dispatchers.IO) {
        plannedRouteDbStorage
            .getRoutesInfo()
            .associate { PlannedRouteId(it.id) to Instant.fromEpochMilliseconds(it.updatedAt) }
    }

    override suspend fun remove(id: PlannedRouteId) {
        withContext(Dispatchers.IO) { plannedRouteDbStorage.removeRoute(id.asUuid()) }
    }

    override suspend fun save(detail: PlannedRouteDetailDTO) {
        withContext(Dispatchers.IO) {
            // If mapping fails, nothing is written and the caller gets no signal.
            detail.mapToDbPlannedRoute(logger)?.let { plannedRouteDbStorage.saveRoute(it) }
        }
    }

    override suspend fun synchronize(toAdd: Set<PlannedRouteDetailDTO>, toRemove: Set<PlannedRouteId>) {
        withContext(Dispatchers.IO) {
            plannedRouteDbStorage.synchronize(
                toAdd.mapNotNull { it.mapToDbPlannedRoute(logger) },
                toRemove.map { it.asUuid() },
            )
        }
    }

    override suspend fun update(id: PlannedRouteId, preferencesDTO: PlannedRouteUserPreferencesDTO) {
        // An unknown id makes update do nothing.
        val route = get(id) ?: return

        // Only these four preference fields are replaced, and every other field keeps its stored
        // value.
        val editedRoute = route.copy(
            name = preferencesDTO.name,
            description = preferencesDTO.description,
            color = preferencesDTO.color,
            traceType = preferencesDTO.traceType,
        )

        save(editedRoute)
    }
}
