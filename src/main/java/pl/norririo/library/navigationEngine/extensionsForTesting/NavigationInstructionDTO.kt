package pl.norririo.library.navigationEngine.extensionsForTesting

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltDoubleArraySerializer

/**
 * Sealed class which allows to parse serialized instructions.
 * Each subclass is identified by its serial name.
 *
 * Supported types:
 * - `roundabout`: instructions for roundabout
 * - `finish`: instructions for finish
 * - `turn`: instructions for turning
 * - `stopReached`: instructions for reaching a stop
 * - `continueOn`: instructions for continuing on the road
 * - `keepLeft`: instructions for keeping left
 * - `keepRight`: instructions for keeping right
 */
@Serializable
sealed class NavigationInstructionDTO {

   @Serializable
   @SerialName("finish")
   data class Finish(
      @Serializable(with = LatLngAltDoubleArraySerializer::class)
      val position: LatLngAlt,
   ) : NavigationInstructionDTO()

   @Serializable
   @SerialName("turn")
   data class Turn(
      @Serializable(with = LatLngAltDoubleArraySerializer::class)
      val position: LatLngAlt,
      @SerialName("turn_type")
      val turnType: TurnTypeDTO,
      val name: String?,
   ) : NavigationInstructionDTO()

   @Serializable
   @SerialName("roundabout")
   data class Roundabout(
      @Serializable(with = LatLngAltDoubleArraySerializer::class)
      val position: LatLngAlt,
      val text: String,
   ) : NavigationInstructionDTO()

   @Serializable
   @SerialName("stopReached")
   data class StopReached(
      @Serializable(with = LatLngAltDoubleArraySerializer::class)
      val position: LatLngAlt,
   ) : NavigationInstructionDTO()

   @Serializable
   @SerialName("continueOn")
   data class ContinueOn(
      @Serializable(with = LatLngAltDoubleArraySerializer::class)
      val position: LatLngAlt,
      val name: String?,
   ) : NavigationInstructionDTO()

   @Serializable
   @SerialName("keepLeft")
   data class KeepLeft(
      @Serializable(with = LatLngAltDoubleArraySerializer::class)
      val position: LatLngAlt,
      val text: String?,
   ) : NavigationInstructionDTO()

   @Serializable
   @SerialName("keepRight")
   data class KeepRight(
      @Serializable(with = LatLngAltDoubleArraySerializer::class)
      val position: LatLngAlt,
      val text: String?,
   ) : NavigationInstructionDTO()

   @Serializable
   class Unknown : NavigationInstructionDTO()
}
