/*
 * Immutable snapshot of the values the offline map detail screen displays. Every property has a
 * default (false, empty text, zero, null or an empty list), so an instance needs no arguments, and
 * copy can change just the fields that differ.
 */
package pl.norririo.galmelia.offlineMaps.view.detail.data

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.domain.country.Country
import pl.norririo.galmelia.domain.cumulativeMap.MapShape
import pl.norririo.galmelia.domain.detail.OfflineMapPurchaseDetail

/**
 * The loading, success and error flags are independent booleans, so nothing in this class keeps
 * more than one of them from being true at once.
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
    val noSpaceWarning: Boolean = false
)
