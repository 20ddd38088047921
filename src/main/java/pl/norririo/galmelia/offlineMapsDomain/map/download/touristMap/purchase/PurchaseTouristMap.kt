/*
 * Runs a billing purchase for one map and tracks the outcome. purchase requires the starting state
 * to be TO_BUY, asks the BillingRepository to buy the map's lower-cased code, and passes the
 * response to updateState. Only an OK response sets wasPurchased and switches the exposed state to
 * BOUGHT; any other response leaves state unchanged and makes purchase return false.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.purchase

import android.app.Activity

import pl.norririo.galmelia.billing.repository.BillingRepository
import pl.norririo.galmelia.billing.response.BillingResponse
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.state.MapPurchaseType
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState

class PurchaseTouristMap internal constructor(
    private val mapId: MapId,
    private val offlineMapState: OfflineMapState,
    private val billingRepository: BillingRepository
) {

    var wasPurchased = false
        private set

    var state = offlineMapState
        private set

    suspend fun purchase(activity: Activity): Boolean {
        // This reads the constructor value, not state, so the check result does not change after a
        // successful purchase.
        check(offlineMapState.mapPurchaseType == MapPurchaseType.TO_BUY)

        val result = billingRepository.purchase(mapId.lowerCasedCode, activity)
        state = updateState(result.response)

        return result.response == BillingResponse.OK
    }

    private fun updateState(result: BillingResponse): OfflineMapState {
        if (result == BillingResponse.OK) {
            wasPurchased = true
            return state.copy(mapPurchaseType = MapPurchaseType.BOUGHT)
        }

        return state
    }
}
