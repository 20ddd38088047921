/*
 * Serializable record for one tile package, holding a download link, version, size, claim flag and
 * area id; only the size field uses a dedicated serializer rather than default encoding.
 */
package pl.norririo.galmelia.offlineMaps.regions.model

import kotlinx.serialization.Serializable
import pl.norririo.library.units.digitalInformation.DigitalInformation
import pl.norririo.library.units.digitalInformation.serializer.DigitalInformationMegabytesSerializer

@Serializable
data class TilesPackageDTO(
    val downloadLink: String,
    val version: Int,
    /**
     * Serialized as a value in megabytes.
     */
    @Serializable(DigitalInformationMegabytesSerializer::class)
    val size: DigitalInformation,
    val wasClaimed: Boolean,
    val areaId: Int,
)
