/*
 * Serializable country-level region whose size and claimed state are derived from its provinces.
 * Lookup by id is passed to the default implementation in RegionArea.Country.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.domain

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.digitalInformation.DigitalInformation
import pl.norririo.library.units.digitalInformation.DigitalInformationUnit
import pl.norririo.library.units.digitalInformation.toDigitalInformation

@Serializable
data class CountryArea(
    override val id: RegionId,
    override val name: String,
    override val geojson: String,
    override val mapBounds: MapBounds,
    override val isDownloaded: Boolean,
    override val updateAvailable: Boolean,
    override val provinces: List<RegionArea.Province>,
    override val icon: Photo?,
) : RegionArea.Country {
    override fun findRegionById(id: RegionId): RegionArea? {
        return super<RegionArea.Country>.findRegionById(id)
    }

    /**
     * Sums province sizes in whole bytes and wraps them as a byte value. For example, provinces of
     * 1,500 and 2,500 bytes give 4,000. With no provinces the result is zero.
     */
    override val size: DigitalInformation
        get() {
            val countryBytes = provinces
                .sumOf { it.size.inWholeBytes }

            return countryBytes.toDigitalInformation(DigitalInformationUnit.BYTE)
        }

    /**
     * True only when every province was claimed. With an empty province list, all() returns true.
     */
    override val wasClaimed: Boolean
        get() {
            return provinces.all { province -> province.wasClaimed }
        }

    /**
     * Checks direct provinces only, matching by id.
     */
    fun hasProvince(regionId: RegionId): Boolean {
        return provinces.any { province -> province.id == regionId }
    }
}
