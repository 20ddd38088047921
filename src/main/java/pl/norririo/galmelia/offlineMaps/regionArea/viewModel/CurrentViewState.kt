/*
 * Describes which map view is shown: the country list, one country's regions, a selected region,
 * or a selected one-region country. Each case carries the region lists it needs.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.viewModel

import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

sealed class CurrentViewState {
    class OneRegionCountry(
        val selectedRegionArea: RegionArea,
        val regionAreas: List<RegionArea>,
        val otherCountries: List<RegionArea>,
    ) : CurrentViewState()

    class Countries(
        val countries: List<RegionArea>,
    ) : CurrentViewState()

    /**
     * Names its country only by id, while the selected cases hold a full RegionArea.
     */
    class CountryRegions(
        val countryId: RegionId,
        val regionAreas: List<RegionArea>,
        val otherCountries: List<RegionArea>,
    ) : CurrentViewState()

    class Region(
        val selectedRegionArea: RegionArea,
        val otherRegionsInTheCountry: List<RegionArea>,
        val otherCountries: List<RegionArea>,
    ) : CurrentViewState()
}
