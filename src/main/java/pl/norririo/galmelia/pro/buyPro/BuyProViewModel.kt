/*
 * Drives the PRO purchase screen. The state starts at Choosing, moves to Buying when a purchase
 * starts, and ends in Bought or Failed from the Result of Pro's subscription call. prices is a
 * separate one-shot flow of the store's details.
 */
package pl.norririo.galmelia.pro.buyPro

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.billing.BillingDetail
import pl.norririo.galmelia.billing.repository.BillingRepository
import pl.norririo.galmelia.pro.Pro
import pl.norririo.galmelia.pro.SubscribeError

sealed class BuyProViewState {
    object Choosing : BuyProViewState()
    object Buying : BuyProViewState()
    object Bought : BuyProViewState()
    data class Failed(val error: SubscribeError) : BuyProViewState()
}

/** The PRO offer: the store's prices of the three subscriptions, and buying one through [Pro]. */
class BuyProViewModel(
    private val pro: Pro,
    private val billingRepository: BillingRepository,
) : ViewModel() {

    private val mutableState = MutableStateFlow<BuyProViewState>(BuyProViewState.Choosing)
    val state: StateFlow<BuyProViewState> = mutableState

    /**
     * Cold: each collector runs getPriceFor again and gets one list.
     */
    val prices = flow<List<BillingDetail>> { emit(billingRepository.getPriceFor(Pro.skuList)) }

    fun subscribe(sku: String, activity: FragmentActivity) {
        // The check and the set both happen on the caller's thread before launching, so a call
        // made while a purchase runs sees Buying and returns.
        if (mutableState.value == BuyProViewState.Buying) return
        mutableState.value = BuyProViewState.Buying
        viewModelScope.launch {
            // The starter and season SKUs choose their own calls; any other SKU, premiumSku
            // included, buys premium.
            val result = when (sku) {
                Pro.starterSku -> pro.subscribeGalmeliaStarter(activity)
                Pro.seasonSku -> pro.subscribeGalmeliaSeason(activity)
                else -> pro.subscribeGalmeliaPremium(activity)
            }
            mutableState.value = when (result) {
                is Ok -> BuyProViewState.Bought
                is Err -> BuyProViewState.Failed(result.error)
            }
        }
    }
}
