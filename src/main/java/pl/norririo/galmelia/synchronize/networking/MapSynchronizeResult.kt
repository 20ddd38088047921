/*
 * Represents the outcome of synchronizing one map: a Failure wrapping an HTTP error, which is not
 * serializable, or a serializable Success. Success is either NewMap, carrying the full map DTO and
 * a tag diff, or NoData, carrying only an id and a timestamp. The SerialName values tag which
 * subtype a payload holds.
 */
package pl.norririo.galmelia.synchronize.networking

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.map.MyMapForSynchronizationDTO
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer
import pl.norririo.galmelia.synchronize.diff.MapElementTagsDiff
import pl.norririo.galmelia.synchronize.mapOwner.MapOwnerRefreshData

sealed interface MapSynchronizeResult {

    data class Failure(val httpError: HttpError) : MapSynchronizeResult

    @Serializable
    sealed interface Success : MapSynchronizeResult {
        val mapId: MyMapId
        val updatedAt: Instant

        @Serializable
        @SerialName("updatedMap")
        data class NewMap(
            val myMap: MyMapForSynchronizationDTO,
            val tagsDiff: MapElementTagsDiff = MapElementTagsDiff.empty
        ) : Success {
            /**
             * Id and timestamp are read through myMap rather than stored, so they cannot disagree
             * with the DTO.
             */
            override val mapId: MyMapId
                get() = myMap.id
            override val updatedAt: Instant
                get() = myMap.updatedAt

            /**
             * Built once on first access. The first two lists are always empty here; the rest come
             * from myMap plus tagsDiff.
             */
            internal val mapOwnerRefreshData: MapOwnerRefreshData by lazy {
                MapOwnerRefreshData(
                    emptyList(),
                    emptyList(),
                    myMap.communityRoutesToSave,
                    myMap.communityRoutesToRemove,
                    myMap.connectedPlannedRoutesToSave,
                    myMap.connectedPlannedRoutesToRemove,
                    myMap.pointsToSave,
                    myMap.pointsToRemove,
                    tagsDiff
                )
            }
        }

        @Serializable
        @SerialName("noData")
        data class NoData(
            @Serializable(with = MyMapIdSerializer::class)
            override val mapId: MyMapId,
            @Serializable(with = InstantIso8601Serializer::class)
            override val updatedAt: Instant
        ) : Success
    }
}
