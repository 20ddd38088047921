/*
 * Holds a serializable country region with a single province, taking its size and claimed status
 * from its tiles package.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.domain

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.digitalInformation.DigitalInformation

@Serializable
data class OneProvinceCountryArea(
    override val id: RegionId,
    override val name: String,
    override val geojson: String,
    override val mapBounds: MapBounds,
    override val isDownloaded: Boolean,
    override val updateAvailable: Boolean,
    override val tilesPackage: TilesPackage,
    override val icon: Photo?,
): RegionArea.OneProvinceCountry{
    /**
     * Read from tilesPackage on each access with no backing field, so kotlinx serialization does
     * not store it separately.
     */
    override val size: DigitalInformation
        get() = tilesPackage.size
    /**
     * Also delegated, so this changes only when a different tilesPackage is supplied, for example
     * through copy.
     */
    override val wasClaimed: Boolean
        get() = tilesPackage.wasClaimed
}
