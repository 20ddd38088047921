/*
 * Holds what an offline map detail screen shows as one immutable value: status flags, text,
 * counts, photos, countries and purchase data.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail.data

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.offlineMapsDomain.country.Country
import pl.norririo.galmelia.offlineMapsDomain.cumulativeMap.MapShape
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapPurchaseDetail

/**
 * Every field has a default, so a bare constructor gives a blank state with no flag set, empty
 * text, zero counts and null photos. The loading, success and error flags are separate booleans,
 * so nothing here stops more than one being true.
 */
data class OfflineMapDetailViewState(
    val showLoading: Boolean = false,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showSubtitle: Boolean = false,
    val mapTitle: String = "",
    val mapSubtitle: String = "",
    val description: String = "",
    val mapScale: String = "",
    val routesCount: Int = 0,
    val mapSize: String = "",
    val mapAlpha: Int = 0,
    val mapShape: MapShape? = null,
    val publisherLogo: Photo? = null,
    val mapCover: Photo? = null,
    val countries: List<Country> = listOf(),
    val legendPhoto: Photo? = null,
    val mapFragment: Photo? = null,
    val mapPurchaseDetail: OfflineMapPurchaseDetail? = null,
    val isDownloaded: Boolean = false,
    val noSpaceWarning: Boolean = false,
)
