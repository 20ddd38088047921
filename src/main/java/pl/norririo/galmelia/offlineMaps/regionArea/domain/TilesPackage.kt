/*
 * Describes one downloadable offline tile package as a kotlinx.serialization data class.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.domain

import kotlinx.serialization.Serializable
import pl.norririo.library.units.digitalInformation.DigitalInformation
import pl.norririo.library.units.digitalInformation.serializer.DigitalInformationMegabytesSerializer

/**
 * The size is read and written in megabytes through its custom serializer.
 */
@Serializable
data class TilesPackage(
    val tileId: TileId,
    val downloadLink: String,
    val version: Int,
    @Serializable(with = DigitalInformationMegabytesSerializer::class)
    val size: DigitalInformation,
    val wasClaimed: Boolean,
)
