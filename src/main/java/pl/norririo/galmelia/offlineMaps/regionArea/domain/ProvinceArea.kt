/*
 * A serializable concrete province whose claim flag and size are read from its tiles package, so
 * they always agree with that package.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.domain

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.digitalInformation.DigitalInformation

@Serializable
internal data class ProvinceArea(
    override val id: RegionId,
    override val name: String,
    override val geojson: String,
    override val isDownloaded: Boolean,
    override val updateAvailable: Boolean,
    override val mapBounds: MapBounds,
    override val tilesPackage: TilesPackage,
    override val icon: Photo?
) : RegionArea.Province {
    /**
     * This has no backing field, so serialization stores only tilesPackage and derives this value
     * again on each read.
     */
    override val wasClaimed: Boolean
        get() = tilesPackage.wasClaimed

    override val size: DigitalInformation
        get() = tilesPackage.size
}
