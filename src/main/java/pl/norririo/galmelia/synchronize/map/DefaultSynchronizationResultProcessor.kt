/*
 * Applies a successful map synchronization result to the locally stored map. process loads the map
 * for the result's mapId. For a NewMap result, it copies the server DTO onto that map and passes
 * the owner refresh data to MapOwnerRefreshDataProcessor. For every success, it then sets
 * updatedAt and mapId and replays the unresolved commands. All helpers mutate the same MyMap
 * instance in place, and it is saved once at the end.
 */
package pl.norririo.galmelia.synchronize.map

import pl.norririo.galmelia.command.MapOwnerCommand
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.map.MyMapForSynchronizationDTO
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.synchronize.mapOwner.MapOwnerRefreshDataProcessor
import pl.norririo.galmelia.synchronize.networking.MapSynchronizeResult

internal class DefaultSynchronizationResultProcessor(
    private val myMapRepository: MyMapRepository,
    private val mapOwnerRefreshDataProcessor: MapOwnerRefreshDataProcessor
) : MapSynchronizationResultProcessor {

    override suspend fun process(
        success: MapSynchronizeResult.Success,
        notResolvedCommands: Set<MapOwnerCommand>
    ) {
        val map = myMapRepository.getByIdOrCreate(success.mapId)

        if (success is MapSynchronizeResult.Success.NewMap) {
            processNewMapResult(result = success, currentMap = map)
            mapOwnerRefreshDataProcessor.process(success.mapOwnerRefreshData)
        }

        // This runs after applyDto, so result.mapId overrides dto.id. Only MapOwnerCommand.Map
        // commands are reapplied on top of the server state.
        processAnySuccess(success, map, notResolvedCommands)

        // The map is saved once, after every mutation.
        myMapRepository.saveAndEmit(map)
    }

    private fun processNewMapResult(
        result: MapSynchronizeResult.Success.NewMap,
        currentMap: MyMap
    ) {
        applyDto(currentMap, result.myMap)
    }

    private fun processAnySuccess(
        result: MapSynchronizeResult.Success,
        currentMap: MyMap,
        notResolvedCommands: Set<MapOwnerCommand>
    ) {
        currentMap.updatedAt = result.updatedAt
        currentMap.mapId = result.mapId

        notResolvedCommands.filterIsInstance<MapOwnerCommand.Map>()
            .forEach { currentMap.apply(it) }
    }

    private fun applyDto(currentMap: MyMap, dto: MyMapForSynchronizationDTO) {
        currentMap.mapId = dto.id
        refreshCommunityRoutes(currentMap, dto)
        currentMap.plannedRoutes.addAll(dto.connectedPlannedRoutes)
        currentMap.points.addAll(dto.pointsToSave.map { it.id })
        // Removals follow additions, so an id present in both the save and remove lists ends up
        // absent.
        currentMap.points.removeAll(dto.pointsToRemove)
        currentMap.plannedRoutes.removeAll(dto.connectedPlannedRoutesToRemove)
        currentMap.mapName = dto.name
        currentMap.desc = dto.description
        currentMap.coverPhoto = dto.cover
        currentMap.archived = dto.archived
    }

    private fun refreshCommunityRoutes(
        currentMap: MyMap,
        dto: MyMapForSynchronizationDTO
    ) {
        // Community routes are replaced wholesale, while points and planned routes are merged.
        currentMap.communityRoutes.clear()
        currentMap.communityRoutes.addAll(dto.connectedCommunityRoutes.map { it.toDomain() })
    }
}
