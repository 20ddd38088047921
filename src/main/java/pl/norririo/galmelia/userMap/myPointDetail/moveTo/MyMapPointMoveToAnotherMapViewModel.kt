/*
 * Moves or copies one place between the user's maps for the shared move-to screen, whose base
 * class gets the header provider and map storage. A move hands the place id to the owner service;
 * a copy reads the stored place and submits a new place with the same content to the target map.
 */
package pl.norririo.galmelia.userMap.myPointDetail.moveTo

import java.util.UUID
import pl.norririo.library.presentationUtils.photo.PhotoSource
import pl.norririo.galmelia.header.MyMapHeaderProvider
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo.MoveToAnotherMapViewModel

internal class MyMapPointMoveToAnotherMapViewModel(
    myMapHeaderProvider: MyMapHeaderProvider,
    myMapStorage: MyMapStorage,
    private val mapOwnerService: MapOwnerService,
    private val myPointStorage: MyPointStorage,
    private val myMapService: MyMapService,
) : MoveToAnotherMapViewModel(myMapHeaderProvider, myMapStorage) {

    override suspend fun moveItemTo(
        fromMapId: MyMapId,
        toMapId: MyMapId,
        itemId: UUID,
    ) {
        // The single id is wrapped in a one-element list, so each call moves exactly one place.
        mapOwnerService.movePoints(
            source = fromMapId,
            target = toMapId,
            entity = listOf(MyMapPointId(itemId)),
        )
    }

    override suspend fun copyItemTo(
        fromMapId: MyMapId,
        toMapId: MyMapId,
        itemId: UUID,
    ) {
        // A copy is a new place with the same content in the target map; the place stays in its map.
        val point = myPointStorage.find(MyMapPointId(itemId)) ?: return
        // Reached only when the place was found, otherwise the copy does nothing. Only a large
        // photo held as PhotoSource.Data bytes is carried over, and any other source gives null.
        // Tags are passed as ids.
        myMapService.addMyPoint(
            AddMyMapPointProposalWithPhoto(
                name = point.name,
                description = point.description,
                photo = (point.largePhoto as? PhotoSource.Data)?.byteArray,
                position = point.position,
                tags = point.tags.map { it.id },
                icon = point.icon,
            ),
            mapId = toMapId,
        )
    }
}
