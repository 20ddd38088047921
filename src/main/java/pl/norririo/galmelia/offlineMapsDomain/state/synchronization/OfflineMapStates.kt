/*
 * Rebuilds the offline map states by combining fresh states from OfflineMaps with the previously
 * stored ones. It first builds a state, keyed by map id, for every free map and for each paid map
 * that is either bought or has billing details. It then overlays the stored states: a downloaded
 * map keeps its stored state, with validity recomputed from versions, and a stored BOUGHT state
 * replaces the fresh one unchanged.
 */
package pl.norririo.galmelia.offlineMapsDomain.state.synchronization

import pl.norririo.galmelia.billing.BillingDetail
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.state.MapPurchaseType

class OfflineMapStates(private val maps: OfflineMaps) {

    suspend fun createStates(lastStates: List<OfflineMapState>): Collection<OfflineMapState> {
        val versions = maps.getVersions()
        return createNewStates().also { newStates ->
            lastStates.forEach { lastState ->
                if (lastState.isDownloaded == true) {
                    // A missing version counts as 0. For example, stored 3 against current 4 gives
                    // invalid, and a map absent from the current list compares against 0, so it
                    // stays valid.
                    val isValid = isMapValid(lastState.version ?: 0, versions[lastState.mapId] ?: 0)
                    newStates[lastState.mapId] = lastState.copy(isValid = isValid)
                } else if (lastState.mapPurchaseType == MapPurchaseType.BOUGHT) {
                    newStates[lastState.mapId] = lastState
                }
            }
        }.values
    }

    private suspend fun createNewStates(): MutableMap<MapId, OfflineMapState> {
        val freeMaps = maps.getFreeMaps()
        val freeStates = freeMaps.map(OfflineMap::toFreeState)

        val paidMaps = maps.getPaidMaps()
        val billingDetails = maps.getBillingDetails()
        val boughtMaps = maps.getBoughtMaps()
        // Paid maps that are neither bought nor matched by a billing SKU get no state at all.
        val paidStates = paidMaps.mapNotNull { mapToPaidState(it, boughtMaps, billingDetails) }


        // associateBy keeps the last state for a duplicate id, so a paid state overrides a free
        // one.
        return (freeStates + paidStates)
            .associateBy(OfflineMapState::mapId)
            .toMutableMap()
    }

    private fun mapToPaidState(
        map: OfflineMap,
        boughtMaps: List<OfflineMap>,
        billings: List<BillingDetail>
    ) =
        when {
            // Ownership is checked before price and matched by lowercased code.
            boughtMaps.any { it.mapId.lowerCasedCode == map.mapId.lowerCasedCode } -> map.toBoughtState()
            else -> billings.firstOrNull { it.sku == map.mapId.lowerCasedCode }?.let { map.toPaidState(it) }
        }

    private fun isMapValid(oldVersion: Int, newVersion: Int): Boolean {
        return oldVersion >= newVersion
    }
}
