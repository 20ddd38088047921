/*
 * Declares the closed set of map-owner commands as immutable serializable records. Each record
 * carries a UUID command id, an instant and a payload specific to its operation. The root sealed
 * interface lets kotlinx.serialization write any command with its SerialName as a type tag, and
 * read that tag back into the matching data class. Commands split into two sealed branches:
 * General ones name their maps explicitly, by id or by a source and target pair, while Map ones
 * share a nullable map id. UUID, Instant and the id value types use the serializer named on each
 * property, so every new field of these types needs the same annotation.
 */
package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.command.dto.CommunityRouteUserPreferencesDTO
import pl.norririo.galmelia.command.dto.ConnectedCommunityRouteDTO
import pl.norririo.galmelia.command.dto.MyMapAttributesDTO
import pl.norririo.galmelia.plannedRoute.PlannedRouteUserPreferencesDTO
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.EditMyMapPointProposalForSynchronization
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.MyMapPointIdSerializer
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIdSerializer
import pl.norririo.galmelia.shared.plannedRoute.dto.AddPlannedRouteProposal
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.tag.MapElementTagIdSerializer

// Commands issued by the owner of a map. The Map interface groups commands that act on a map;
// UpdatePlannedRoutePreferences carries a route id and the user's preferences for that route.
/**
 * Sealed, so kotlinx.serialization resolves every subtype polymorphically without module
 * registration.
 *
 * Being sealed and serializable, any command is encoded with a type tag taken from its SerialName.
 * A new command needs its own Serializable annotation and a unique name.
 *
 * Sealed and serializable, so every subtype is known at compile time and decoded by its serial
 * name rather than by class name.
 */
@Serializable
sealed interface MapOwnerCommand {
    /**
     * java.util.UUID has no built-in kotlinx serializer, so every implementation must annotate its
     * override with UUIDSerializer.
     *
     * UUID has no built-in serializer, so each implementing class must annotate its override with
     * UUIDSerializer.
     *
     * UUID has no built-in serializer, so every implementation must annotate its override with
     * one, as UpdatePlannedRoutePreferences does with UUIDSerializer.
     */
    val commandId: UUID
    /**
     * Each implementation encodes this as an ISO-8601 string.
     *
     * Each override encodes this as an ISO-8601 string.
     */
    val timestamp: Instant

    /**
     * Groups commands whose targets are fully named in their own fields, so this branch adds no
     * shared property; its subtypes are still decoded through the root MapOwnerCommand serializer,
     * which covers classes nested in both sealed branches.
     */
    sealed interface General: MapOwnerCommand {
        /**
         * Decoding picks the subtype by this string alone, so every SerialName across General and
         * Map must differ, and changing one stops earlier encoded commands of that kind from
         * decoding.
         */
        @SerialName("addMap")
        @Serializable
        data class AddMap(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            val id: MyMapId,
            val name: String,
            val description: String
        ): General

        /**
         * Sends the whole tag DTO through its own serializer, since no with argument is given;
         * RemoveTag, by contrast, takes only the tag id.
         */
        @Serializable
        @SerialName("addTag")
        data class AddTag(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            val tag: MapElementTagDTO,
        ): General

        /**
         * ArchiveMap, RemoveMap and RestoreMap have identical fields, so only the serial name
         * tells them apart once encoded; swapping their tags would turn one operation into another
         * without any decoding error.
         */
        @Serializable
        @SerialName("archiveMap")
        data class ArchiveMap(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            val id: MyMapId,
        ) : General

        /**
         * Data class equality also compares commandId and timestamp, so two switches to the same
         * map with different command ids are unequal.
         */
        @Serializable
        @SerialName("changeActiveMap")
        data class ChangeActiveMap(
            @Serializable(with = UUIDSerializer::class) override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class) override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class) val id: MyMapId
        ) : General

        /**
         * The route list has no element annotation, so each CommunityRouteId is encoded by its own
         * class serializer, unlike the planned route and point lists below. Nothing here rejects
         * an empty list or a source equal to its target.
         */
        @Serializable
        @SerialName("moveCommunityRoutes")
        data class MoveCommunityRoutes(
            @Serializable(with = UUIDSerializer::class) override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class) override val timestamp: Instant,

            @Serializable(with = MyMapIdSerializer::class) val source: MyMapId,
            @Serializable(with = MyMapIdSerializer::class) val target: MyMapId,
            val communityRoutes: List<CommunityRouteId>

        ) : General

        @Serializable
        @SerialName("movePlannedRoutes")
        data class MovePlannedRoutes(
            @Serializable(UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class)
            override val timestamp: Instant,

            @Serializable(MyMapIdSerializer::class)
            val source: MyMapId,
            @Serializable(MyMapIdSerializer::class)
            val target: MyMapId,
            val plannedRoutes: List<@Serializable(PlannedRouteIdSerializer::class) PlannedRouteId>,
        ) : General {
            /**
             * An empty companion lets extension functions be declared on
             * MovePlannedRoutes.Companion and called as MovePlannedRoutes.name(...); it adds no
             * serialized state.
             */
            companion object {}
        }

        /**
         * Same shape as MovePlannedRoutes, with each MyMapPointId in the list encoded by
         * MyMapPointIdSerializer and the list kept in the given order.
         */
        @Serializable
        @SerialName("movePoints")
        data class MovePoints(
            @Serializable(UUIDSerializer::class) override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class) override val timestamp: Instant,
            @Serializable(MyMapIdSerializer::class) val source: MyMapId,
            @Serializable(MyMapIdSerializer::class) val target: MyMapId,
            val points: List<@Serializable(MyMapPointIdSerializer::class) MyMapPointId>
        ) : General

        /**
         * Only the removeMap tag separates this payload from archiveMap and restoreMap.
         */
        @Serializable
        @SerialName("removeMap")
        data class RemoveMap(
            @Serializable(UUIDSerializer::class) override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class) override val timestamp: Instant,
            @Serializable(MyMapIdSerializer::class) val id: MyMapId,
        ) : General

        /**
         * A restored map is named only by id; unlike AddMap, no name or description is sent.
         */
        @Serializable
        @SerialName("restoreMap")
        data class RestoreMap(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            val id: MyMapId
        ) : General

        /**
         * Identifies the tag by MapElementTagId alone, while AddTag sends the full DTO, so a
         * removeTag decoder never sees tag content.
         */
        @Serializable
        @SerialName("removeTag")
        data class RemoveTag(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MapElementTagIdSerializer::class)
            val tagId: MapElementTagId
        ) : General
    }

    // Commands that add content to a map; the map id may be absent.
    sealed interface Map : MapOwnerCommand {
        /**
         * Nullable, so a command may carry no map id.
         *
         * Nullable, so a command can be encoded and handled without a map id.
         */
        val id: MyMapId?

        @Serializable
        @SerialName("addPlannedRoute")
        data class AddPlannedRoute(
            @Serializable(UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(MyMapIdSerializer::class)
            override val id: MyMapId?,
            val plannedRouteProposal: AddPlannedRouteProposal
        ): Map

        /**
         * The class is AddPoint but its tag is addMyMapPoint, so renaming the class keeps encoded
         * data readable, while the SerialName must stay as is.
         */
        @Serializable
        @SerialName("addMyMapPoint")
        data class AddPoint(
            @Serializable(UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(MyMapIdSerializer::class)
            override val id: MyMapId?,
            val proposal: AddMyMapPointProposalWithPhoto
        ): Map

        /**
         * The public constructor takes a ready connection. The private one wraps a raw Long in
         * CommunityRouteId and passes the command's timestamp as the DTO's third argument, so a
         * command stamped at instant t nests t as well. Only primary-constructor properties are
         * serialized.
         */
        @Serializable
        @SerialName("connectCommunityRoute")
        data class ConnectCommunityRoute(
            @Serializable(with = UUIDSerializer::class) override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class) override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class) override val id: MyMapId?,
            val connection: ConnectedCommunityRouteDTO,
        ) : Map {

            // Builds the connection from the route and its display preferences, stamped with the command time.
            private constructor(
                commandId: UUID,
                timestamp: Instant,
                id: MyMapId?,
                routeId: Long,
                color: Color,
                traceType: RouteOnMapTraceType,
            ) : this(
                commandId = commandId,
                timestamp = timestamp,
                id = id,
                connection = ConnectedCommunityRouteDTO(
                    CommunityRouteId(routeId),
                    CommunityRouteUserPreferencesDTO(
                        color,
                        traceType,
                    ),
                    timestamp,
                ),
            )

        }

        /**
         * Names the route by CommunityRouteId alone, while ConnectCommunityRoute sends a full
         * connection with preferences.
         */
        @Serializable
        @SerialName("disconnectCommunityRoute")
        data class DisconnectCommunityRoute(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            override val id: MyMapId?,
            val routeId: CommunityRouteId
        ): MapOwnerCommand, Map

        /**
         * The tag editMyMapPoint differs from the class name EditMyPoint; the synchronization
         * proposal is encoded by its own serializer.
         */
        @Serializable
        @SerialName("editMyMapPoint")
        data class EditMyPoint(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            override val id: MyMapId?,
            val proposal: EditMyMapPointProposalForSynchronization
        ): MapOwnerCommand, Map

        /**
         * The tag myMapInitialized differs from the class name. initiallyConnected holds the same
         * connection DTO type that ConnectCommunityRoute carries singly, and an empty list is a
         * valid value.
         */
        @Serializable
        @SerialName("myMapInitialized")
        data class MapOwnerInitialized(
            @Serializable(UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(MyMapIdSerializer::class)
            override val id: MyMapId?,
            val initiallyConnected: List<ConnectedCommunityRouteDTO>
        ) : Map

        /**
         * The class ModifyMapOwnerAttributes is tagged modifyMapAttributes; the attributes DTO is
         * sent whole, so its contents, not this command, decide what changes.
         */
        @Serializable
        @SerialName("modifyMapAttributes")
        data class ModifyMapOwnerAttributes(
            @Serializable(UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(MyMapIdSerializer::class)
            override val id: MyMapId?,
            val attributes: MyMapAttributesDTO
        ) : Map

        /**
         * Planned routes are named by PlannedRouteId with its own serializer, while community
         * routes use CommunityRouteId, so the two id types are not interchangeable.
         */
        @SerialName("removePlannedRoute")
        @Serializable
        data class RemovePlannedRoute(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            override val id: MyMapId?,
            @Serializable(with = PlannedRouteIdSerializer::class)
            val routeId: PlannedRouteId,
        ) : Map

        /**
         * Removes a point by MyMapPointId alone, in contrast to AddPoint and EditMyPoint, which
         * carry proposals.
         */
        @SerialName("removeMyMapPoint")
        @Serializable
        data class RemovePoint(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            override val id: MyMapId?,
            @Serializable(with = MyMapPointIdSerializer::class)
            val pointId: MyMapPointId,
        ) : Map

        /**
         * Pairs a CommunityRouteId with a full preferences DTO, the same type that
         * ConnectCommunityRoute's private constructor builds from a color and a trace type.
         */
        @Serializable
        @SerialName("updateCommunityRoutePreferences")
        data class UpdateCommunityRoutePreferences(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            override val id: MyMapId?,
            val routeId: CommunityRouteId,
            val preferences: CommunityRouteUserPreferencesDTO,
        ) : Map

        /**
         * Counterpart for planned routes: routeId goes through PlannedRouteIdSerializer, and
         * preferencesDTO uses the planned route preference type rather than the community one.
         */
        @Serializable
        @SerialName("updatePlannedRoutePreferences")
        data class UpdatePlannedRoutePreferences(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            override val id: MyMapId?,
            @Serializable(with = PlannedRouteIdSerializer::class)
            val routeId: PlannedRouteId,
            val preferencesDTO: PlannedRouteUserPreferencesDTO,
        ) : Map
    }

}
