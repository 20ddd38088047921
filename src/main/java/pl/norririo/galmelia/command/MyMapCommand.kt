/*
 * Serializable commands for one map, each with a UUID command id and an Instant timestamp; one
 * links a community route with a hex-serialized color and trace type, the other carries a whole
 * initialized MyMap.
 */
package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.serializer.HexColorSerializer
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.RouteOnMapTraceType

@Serializable
internal sealed interface MyMapCommand {

	/**
	 * Each implementation marks this with UUIDSerializer.
	 */
	val commandId: UUID

	/**
	 * Nullable here; MyMapInitialized narrows it to non-null.
	 */
	val id: MyMapId?

	val timestamp: Instant


	@Serializable
	data class ConnectCommunityRoute(
		@Serializable(with = UUIDSerializer::class)
		override val commandId: UUID,
		override val timestamp: Instant,
		override val id: MyMapId?,
		val routeId: CommunityRouteId,
		@Serializable(with = HexColorSerializer::class)
		val color: Color,
		val routeOnMapTraceType: RouteOnMapTraceType
	) : MyMapCommand


	@Serializable
	data class MyMapInitialized(
		@Serializable(with = UUIDSerializer::class)
		override val commandId: UUID,
		override val timestamp: Instant,
		val myMap: MyMap
	) : MyMapCommand {

		/**
		 * Read from myMap on each access; throws NullPointerException when myMap.id is null.
		 */
		override val id: MyMapId
			get() = myMap.id!!
	}
}
