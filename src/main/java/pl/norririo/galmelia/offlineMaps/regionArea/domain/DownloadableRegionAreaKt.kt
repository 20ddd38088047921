/*
 * Wraps a plain province or one-province country in its downloadable form with the given flags;
 * the JvmName sets the class name Java callers see.
 */
@file:JvmName("DownloadableRegionAreaKt")

package pl.norririo.galmelia.offlineMaps.regionArea.domain

fun RegionArea.Province.toDownloadable(
    isDownloading: Boolean,
    isExtracting: Boolean,
    isRemoving: Boolean
): DownloadableRegionArea.DownloadableProvince =
    DownloadableRegionArea.DownloadableProvince(
        province = this,
        isDownloading = isDownloading,
        isExtracting = isExtracting,
        isRemoving = isRemoving
    )


fun RegionArea.OneProvinceCountry.toDownloadable(
    isDownloading: Boolean,
    isExtracting: Boolean,
    isRemoving: Boolean
): DownloadableRegionArea.DownloadableOneProvinceCountry =
    DownloadableRegionArea.DownloadableOneProvinceCountry(
        country = this,
        isDownloading = isDownloading,
        isExtracting = isExtracting,
        isRemoving = isRemoving
    )
