/*
 * Handles owner-level map and tag changes. Each public method updates local storage, either the
 * tag storage or the map repository, and records a matching MapOwnerCommand.General through the
 * command facade, stamped with a fresh random id and the injected clock's current time. The order
 * of steps differs by method. Tag edits, map creation, removal and active-map changes write to
 * storage before recording. Archive and restore record the command first, apply it to the loaded
 * map, then save. The three move methods share moveEntities, which loads both maps, mutates them
 * and records the command.
 */
package pl.norririo.galmelia.owner

import java.util.UUID
import kotlinx.datetime.Clock
import kotlin.random.Random
import pl.norririo.library.kotlinUtils.id.uuid
import pl.norririo.galmelia.command.MapOwnerCommand
import pl.norririo.galmelia.command.MyMapCommandFacade
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.tag.MapElementTagStorage

class MapOwnerService(
    val commandFacade: MyMapCommandFacade,
    val tagStorage: MapElementTagStorage,
    val mapRepository: MyMapRepository,
    val clock: Clock
) {

    suspend fun upsertTag(mapElementTagDTO: MapElementTagDTO) {
        tagStorage.upsert(mapElementTagDTO)
        val command = MapOwnerCommand.General.AddTag(
            commandId = uuid(Random),
            timestamp = clock.now(),
            tag = mapElementTagDTO
        )
        commandFacade.add(command)
    }

    suspend fun removeTag(tagId: MapElementTagId) {
        // The command is recorded only when the storage reports a removal, so removing an unknown
        // tag leaves no command behind.
        if (!tagStorage.remove(tagId)) return
        val command = MapOwnerCommand.General.RemoveTag(
            commandId = uuid(Random),
            timestamp = clock.now(),
            tagId = tagId
        )
        commandFacade.add(command)
    }

    suspend fun changeActiveMap(id: MyMapId) {
        mapRepository.changeActiveMap(id)
        val command = MapOwnerCommand.General.ChangeActiveMap(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = id
        )
        commandFacade.add(command)
    }

    suspend fun createNewMap(id: MyMapId, name: String, description: String) {
        // A new map starts with no cover photo and empty collections. The LinkedHashSet instances
        // keep entries in insertion order.
        val map = MyMap(
            mapId = id,
            mapName = name,
            desc = description,
            coverPhoto = null,
            plannedRoutes = LinkedHashSet(),
            points = LinkedHashSet(),
            communityRoutes = LinkedHashSet(),
            updatedAt = clock.now()
        )
        mapRepository.saveAndEmit(map)
        val command = MapOwnerCommand.General.AddMap(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = id,
            name = name,
            description = description
        )
        commandFacade.add(command)
    }

    suspend fun removeMap(id: MyMapId) {
        mapRepository.removeById(id)
        val command = MapOwnerCommand.General.RemoveMap(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = id
        )
        commandFacade.add(command)
    }

    suspend fun archiveMap(id: MyMapId) {
        // An unknown id returns silently, so no command is recorded and nothing is saved.
        val map = mapRepository.findById(id) ?: return
        val command = MapOwnerCommand.General.ArchiveMap(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = id
        )
        commandFacade.add(command)
        // The command that was just recorded is the same object that changes the map, so the saved
        // state and the command describe the same change.
        map.apply(command)
        mapRepository.saveAndEmit(map)
    }

    suspend fun restoreMap(id: MyMapId) {
        // Same flow as archiveMap. A missing map makes the call a no-op.
        val map = mapRepository.findById(id) ?: return
        val command = MapOwnerCommand.General.RestoreMap(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = id
        )
        commandFacade.add(command)
        map.apply(command)
        mapRepository.saveAndEmit(map)
    }

    suspend fun movePoints(source: MyMapId, target: MyMapId, entity: List<MyMapPointId>) {
        // The lambda runs only when both maps exist. It moves the points on the loaded map objects
        // and returns the command that moveEntities records.
        moveEntities(source, target) { sourceMap, targetMap ->
            sourceMap.movePointsTo(entity, targetMap)
            MapOwnerCommand.General.MovePoints(
                commandId = UUID.randomUUID(),
                timestamp = clock.now(),
                source = source,
                target = target,
                points = entity
            )
        }
    }

    suspend fun movePlannedRoutes(source: MyMapId, target: MyMapId, entity: List<PlannedRouteId>) {
        moveEntities(source, target) { sourceMap, targetMap ->
            sourceMap.movePlannedRoutesTo(entity, targetMap)
            MapOwnerCommand.General.MovePlannedRoutes(
                commandId = UUID.randomUUID(),
                timestamp = clock.now(),
                source = source,
                target = target,
                plannedRoutes = entity
            )
        }
    }

    suspend fun moveCommunityRoutes(source: MyMapId, target: MyMapId, entity: List<CommunityRouteId>) {
        moveEntities(source, target) { sourceMap, targetMap ->
            sourceMap.moveCommunityRoutesTo(entity, targetMap)
            MapOwnerCommand.General.MoveCommunityRoutes(
                commandId = UUID.randomUUID(),
                timestamp = clock.now(),
                source = source,
                target = target,
                communityRoutes = entity
            )
        }
    }

    /**
     * Loads both maps, then lets executeMove change them and build the command. It records that
     * command and persists both maps, so every move method shares one lookup and save path.
     */
    private suspend fun moveEntities(
        source: MyMapId,
        target: MyMapId,
        executeMove: (source: MyMap, target: MyMap) -> MapOwnerCommand.General
    ) {
        val map = mapRepository.findById(source) ?: return
        // If either id is unknown, the method returns before executeMove runs, so nothing is
        // moved, recorded or saved.
        val targetMap = mapRepository.findById(target) ?: return
        val command = executeMove(map, targetMap)
        commandFacade.add(command)
        // Only the source map goes through saveAndEmit; the target map is written with a plain
        // save.
        mapRepository.save(targetMap)
        mapRepository.saveAndEmit(map)
    }

}
