/*
 * Turns events from the offline-map region screen into new AreaMapViewState values. Each subclass
 * takes the previous state and returns either a copy of it or the state itself. Loading, error and
 * pro events change only flags. Download, extract and remove events update per-region flags in
 * regionAreasState, then rebuild currentViewState from the updated data through convertToNewState,
 * so the open screen shows the refreshed entries. Selection events change only currentViewState,
 * built from the regionAreasState already held.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.viewModel

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.offlineMaps.regionArea.domain.DownloadableRegionArea.DownloadableCountry
import pl.norririo.galmelia.offlineMaps.regionArea.domain.DownloadableRegionArea.DownloadableOneProvinceCountry
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionAreasState
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionType
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.area.DownloadableRegionAreasState

/**
 * Sealed, so a `when` over results is exhaustive. Every subclass carries just the event data it
 * needs and never modifies previousState in place.
 */
sealed class AreaMapViewResult : ViewResult<AreaMapViewState> {

    // Rebuilds the current view state from refreshed region data; null when the selected area no longer exists.
    fun CurrentViewState.convertToNewState(regionAreasState: DownloadableRegionAreasState): CurrentViewState? {
        // The branch follows the kind of screen currently open. Countries and CountryRegions
        // always produce a value, so only OneRegionCountry and Region can return null.
        return when (this) {
            is CurrentViewState.Countries -> CurrentViewState.Countries(regionAreasState.countries)

            is CurrentViewState.CountryRegions -> {
                // If no DownloadableCountry carries countryId any more, regions becomes empty and
                // the screen stays CountryRegions with an empty list instead of returning null.
                val regions = regionAreasState.countries.filterIsInstance<DownloadableCountry>()
                    .firstOrNull { it.id == countryId }
                    ?.areas
                    .orEmpty()
                // otherCountries keeps every country of any subtype except the selected id, so
                // one-province countries still appear there.
                CurrentViewState.CountryRegions(
                    countryId = countryId,
                    regionAreas = regions,
                    otherCountries = regionAreasState.countries.filterNot { it.id == countryId },
                )
            }

            is CurrentViewState.OneRegionCountry -> {
                // A OneRegionCountry selection survives a refresh only when a
                // DownloadableOneProvinceCountry with the same id is present. Otherwise this yields
                // null and the caller falls back to the country list.
                regionAreasState.countries.filterIsInstance<DownloadableOneProvinceCountry>()
                    .firstOrNull { it.id == selectedRegionArea.id }
                    ?.let { country ->
                        CurrentViewState.OneRegionCountry(
                            selectedRegionArea = country,
                            regionAreas = listOf(country),
                            otherCountries = regionAreasState.countries.filterNot { it.id == country.id },
                        )
                    }
            }

            is CurrentViewState.Region -> {
                // First searches every area of every DownloadableCountry for the selected id, then
                // finds the owning country through hasRegion. Example: countries A(areas p1, p2)
                // and B, with p2 selected, give province p2, countryId A, otherRegionsInTheCountry
                // [p1] and otherCountries [B].
                regionAreasState.countries.filterIsInstance<DownloadableCountry>()
                    .flatMap { it.areas }
                    .firstOrNull { it.id == selectedRegionArea.id }
                    ?.let { province ->
                        val countryId = regionAreasState.countries.filterIsInstance<DownloadableCountry>()
                            .firstOrNull { it.hasRegion(province.id) }
                            ?.id
                        // If hasRegion matches no country, countryId is null, so countryAreas is
                        // empty and the filterNot below keeps all countries.
                        val countryAreas = regionAreasState.countries.filterIsInstance<DownloadableCountry>()
                            .firstOrNull { it.id == countryId }
                            ?.areas
                            .orEmpty()
                        // The freshly found province replaces the old selection, so its flags come
                        // from the new state rather than the stale one.
                        CurrentViewState.Region(
                            selectedRegionArea = province,
                            otherRegionsInTheCountry = countryAreas.filterNot { it.id == province.id },
                            otherCountries = regionAreasState.countries.filterNot { it.id == countryId },
                        )
                    }
            }
        }
    }

    /**
     * Clears earlier error and success flags so an old error is not shown alongside the spinner.
     * regionAreasState and currentViewState are kept as they were.
     */
    object ShowLoading : AreaMapViewResult() {
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            return previousState.copy(
                isLoading = true,
                showError = false,
                showSuccess = false,
                httpError = null,
            )
        }
    }

    class OnAreasLoaded(
        private val regionAreasState: RegionAreasState,
        private val isUserSignedIn: Boolean,
        private val isUserPro: Boolean,
    ) : AreaMapViewResult() {
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            // The previous downloadable state, which may be null before the first load, is passed
            // in together with the fresh data.
            val newCountries = regionAreasState.convertToDownloadable(previousState.regionAreasState)
            // On the first load currentViewState is null, and when the old selection cannot be
            // rebuilt convertToNewState returns null. Both cases fall back to the full country
            // list.
            val currentViewState = previousState.currentViewState?.convertToNewState(newCountries)
                ?: CurrentViewState.Countries(newCountries.countries)
            return previousState.copy(
                isLoading = false,
                showSuccess = true,
                showError = false,
                httpError = null,
                regionAreasState = newCountries,
                isUserSignedIn = isUserSignedIn,
                isUserPro = isUserPro,
                currentViewState = currentViewState,
            )
        }
    }

    /**
     * Loaded areas and the current screen are kept beneath the error. showError becomes true even
     * when httpError is null.
     */
    class ErrorOccurred(private val httpError: HttpError?) : AreaMapViewResult() {
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            return with(previousState) {
                copy(
                    isLoading = false,
                    showError = true,
                    showSuccess = false,
                    httpError = httpError,
                )
            }
        }
    }

    /**
     * Only isUserPro changes. Loading, error and selection state are left untouched.
     */
    class ProStateChanged(private val isUserPro: Boolean) : AreaMapViewResult() {
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            return previousState.copy(isUserPro = isUserPro)
        }
    }

    /**
     * When no areas are loaded (regionAreasState null), the event is ignored and previousState is
     * returned unchanged. Unlike OnAreasLoaded, a null from convertToNewState is stored as is,
     * with no fallback to Countries.
     */
    class DownloadingStarted(private val regionId: RegionId) : AreaMapViewResult() {
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            return previousState.regionAreasState?.let { state ->
                val newState =
                    state.changeDownloadingState(regionId = regionId, isDownloading = true)
                previousState.copy(
                    regionAreasState = newState,
                    currentViewState = previousState.currentViewState?.convertToNewState(newState),
                )
            } ?: previousState
        }
    }

    /**
     * Same flow as DownloadingStarted, with the downloading flag cleared instead of set.
     */
    class DownloadingStopped(private val regionId: RegionId) : AreaMapViewResult() {
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            return previousState.regionAreasState?.let { state ->
                val newState =
                    state.changeDownloadingState(regionId = regionId, isDownloading = false)
                previousState.copy(
                    regionAreasState = newState,
                    currentViewState = previousState.currentViewState?.convertToNewState(newState),
                )
            } ?: previousState
        }
    }

    class DownloadingError(
        private val regionId: RegionId,
        private val httpError: HttpError?,
    ) : AreaMapViewResult() {
        /**
         * Besides marking the region through changeDownloadingErrorState, this sets the
         * screen-wide error flags. Those flags are set only inside the let, so with no loaded
         * areas the httpError is dropped as well.
         */
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            return previousState.regionAreasState?.let { state ->
                val newState =
                    state.changeDownloadingErrorState(regionId)
                previousState.copy(
                    isLoading = false,
                    showSuccess = false,
                    showError = true,
                    httpError = httpError,
                    regionAreasState = newState,
                    currentViewState = previousState.currentViewState?.convertToNewState(newState),
                )
            } ?: previousState
        }
    }

    /**
     * Same flow as DownloadingStarted, applied to the extracting flag.
     */
    class ExtractingStarted(private val regionId: RegionId) : AreaMapViewResult() {
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            return previousState.regionAreasState?.let { state ->
                val newState =
                    state.changeExtractingState(regionId = regionId, isExtracting = true)
                previousState.copy(
                    regionAreasState = newState,
                    currentViewState = previousState.currentViewState?.convertToNewState(newState),
                )
            } ?: previousState
        }
    }

    /**
     * Clears the extracting flag for regionId. Like the other region events, it does nothing when
     * regionAreasState is null.
     */
    class ExtractingStopped(private val regionId: RegionId) : AreaMapViewResult() {
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            return previousState.regionAreasState?.let { state ->
                val newState =
                    state.changeExtractingState(regionId = regionId, isExtracting = false)
                previousState.copy(
                    regionAreasState = newState,
                    currentViewState = previousState.currentViewState?.convertToNewState(newState),
                )
            } ?: previousState
        }
    }

    /**
     * Same flow as DownloadingStarted, applied to the removing flag.
     */
    class RemovingStarted(private val regionId: RegionId) : AreaMapViewResult() {
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            return previousState.regionAreasState?.let { state ->
                val newState =
                    state.changeRemovingState(regionId = regionId, isRemoving = true)
                previousState.copy(
                    regionAreasState = newState,
                    currentViewState = previousState.currentViewState?.convertToNewState(newState),
                )
            } ?: previousState
        }
    }

    /**
     * Clears the removing flag for regionId and rebuilds currentViewState from the result.
     */
    class RemovingStopped(private val regionId: RegionId) : AreaMapViewResult() {
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            return previousState.regionAreasState?.let { state ->
                val newState =
                    state.changeRemovingState(regionId = regionId, isRemoving = false)
                previousState.copy(
                    regionAreasState = newState,
                    currentViewState = previousState.currentViewState?.convertToNewState(newState),
                )
            } ?: previousState
        }
    }

    class RemovingError(
        private val regionId: RegionId,
        private val httpError: HttpError?,
    ) : AreaMapViewResult() {
        /**
         * Mirrors DownloadingError: the region is marked via changeRemovingErrorState and the
         * screen-wide error is shown, but only when areas are loaded.
         */
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            return previousState.regionAreasState?.let { state ->
                val newState =
                    state.changeRemovingErrorState(regionId = regionId)
                previousState.copy(
                    isLoading = false,
                    showSuccess = false,
                    showError = true,
                    httpError = httpError,
                    regionAreasState = newState,
                    currentViewState = previousState.currentViewState?.convertToNewState(newState),
                )
            } ?: previousState
        }
    }

    class DownloadingListCancelled(private val regionIds: List<RegionId>) : AreaMapViewResult() {
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            // fold applies both resets to each id in order. Example: [r1, r2] gives state with
            // downloading and extracting cleared for r1, then the same for r2. An empty list
            // leaves the state unchanged, but currentViewState is still rebuilt.
            return previousState.regionAreasState?.let { state ->
                val newState = regionIds.fold(state) { tempState, regionId ->
                    tempState.changeDownloadingState(regionId = regionId, isDownloading = false)
                        .changeExtractingState(regionId = regionId, isExtracting = false)
                }
                previousState.copy(
                    regionAreasState = newState,
                    currentViewState = previousState.currentViewState?.convertToNewState(newState),
                )
            } ?: previousState
        }
    }

    class DownloadingCancelled(private val regionId: RegionId) : AreaMapViewResult() {
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            // Both flags are cleared, so a cancel that arrives while the region is extracting also
            // resets that flag.
            return previousState.regionAreasState?.let { state ->
                val newState =
                    state.changeDownloadingState(regionId = regionId, isDownloading = false)
                        .changeExtractingState(regionId = regionId, isExtracting = false)
                previousState.copy(
                    regionAreasState = newState,
                    currentViewState = previousState.currentViewState?.convertToNewState(newState),
                )
            } ?: previousState
        }
    }

    class SelectSubregion(private val id: RegionId) : AreaMapViewResult() {
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            val allCountries = previousState.regionAreasState?.countries.orEmpty()
            // The kind of selection is decided by id.regionType alone, not by which list the id
            // was found in.
            return when (id.regionType) {
                RegionType.Country -> {
                    // An unknown id, or a country that is neither subtype below, leaves
                    // previousState unchanged.
                    allCountries.firstOrNull { it.id == id }?.let { country ->
                        when (country) {
                            is DownloadableOneProvinceCountry -> {
                                // A one-province country is shown as its own single region, with
                                // itself as both the selection and the only list entry.
                                previousState.copy(
                                    currentViewState = CurrentViewState.OneRegionCountry(
                                        selectedRegionArea = country,
                                        regionAreas = listOf(country),
                                        otherCountries = allCountries.filterNot { it.id == id },
                                    ),
                                )
                            }

                            is DownloadableCountry -> {
                                previousState.copy(
                                    currentViewState = CurrentViewState.CountryRegions(
                                        countryId = id,
                                        regionAreas = country.areas,
                                        otherCountries = allCountries.filterNot { it.id == id },
                                    ),
                                )
                            }


                            else -> previousState
                        }
                    } ?: previousState
                }


                RegionType.Province -> {
                    // Looks up the DownloadableCountry that owns the province. The second lookup
                    // re-finds the same country by id to read its areas, and yields empty when no
                    // owner exists.
                    val countryRegions = allCountries.filterIsInstance<DownloadableCountry>()
                        .firstOrNull { it.hasRegion(id) }
                    val countryRegionsAreas = allCountries.filterIsInstance<DownloadableCountry>()
                        .firstOrNull { it.id == countryRegions?.id }
                        ?.areas
                        .orEmpty()

                    // Precondition: id must be an area of a loaded DownloadableCountry; otherwise
                    // `!!` throws NullPointerException. Example: with A(p1, p2) and B, selecting
                    // p1 shows p1, others [p2], other countries [B].
                    val selected = countryRegionsAreas
                        .firstOrNull { it.id == id }!!

                    previousState.copy(
                        currentViewState = CurrentViewState.Region(
                            selectedRegionArea = selected,
                            otherRegionsInTheCountry = countryRegionsAreas.filterNot { it.id == id },
                            otherCountries = allCountries.filterNot { it.id == countryRegions?.id },
                        ),
                    )
                }
            }
        }
    }

    object SelectRegions : AreaMapViewResult() {
        /**
         * Returns to the top-level list of all loaded countries. The list is empty when nothing
         * has been loaded yet. Region data and flags are not changed.
         */
        override fun toViewState(previousState: AreaMapViewState): AreaMapViewState {
            val allCountries = previousState.regionAreasState?.countries.orEmpty()
            return previousState.copy(
                currentViewState = CurrentViewState.Countries(
                    countries = allCountries,
                ),
            )
        }
    }
}
