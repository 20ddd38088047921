/*
 * Defines the shared shape of a map region and its three kinds: a country split into provinces, a
 * country that is one province, and a single province. Only the last two hold a tiles package
 * directly.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.domain

import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.digitalInformation.DigitalInformation

sealed interface RegionArea {
    val id: RegionId
    val name: String
    val geojson: String
    val isDownloaded: Boolean
    val updateAvailable: Boolean
    val mapBounds: MapBounds
    val wasClaimed: Boolean
    val size: DigitalInformation
    val icon: Photo?

    interface Country : RegionArea {
        val provinces: List<Province>
    }

    interface OneProvinceCountry : RegionArea {
        val tilesPackage: TilesPackage
    }

    interface Province : RegionArea {
        val tilesPackage: TilesPackage
    }

    // Countries are searched through their provinces; any other area only matches itself.
    fun findRegionById(id: RegionId): RegionArea? {
        // A country's own id never matches. Only its provinces' ids do, so looking up a country by
        // its id returns null.
        return when (this) {
            is Country -> provinces.find { it.id == id }
            is DownloadableRegionArea.DownloadableCountry -> provinces.find { it.id == id }
            else -> if (this.id == id) this else null
        }
    }
}
