/*
 * Shows the three subscriptions with the store's prices, passes a tap to BuyProViewModel and
 * redraws every layout from each BuyProViewState it emits. Prices and state are collected only
 * while the activity is at least started. Each state sets every layout's visibility, so nothing
 * from an earlier state stays visible.
 */
package pl.norririo.galmelia.pro.buyPro

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.billing.BillingDetail
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.pro.Pro
import pl.norririo.galmelia.pro.SubscribeError
import pl.norririo.galmelia.pro.databinding.ActivityBuyPremiumBinding

/** The PRO offer: three subscriptions to buy, then what came of the purchase. */
class BuyProActivity : DrawerActivity() {

    private val viewModel by viewModel<BuyProViewModel>()
    /**
     * Assigned in inflateViewBinding; onCreate reads it only after super.onCreate, by which time
     * it must have been set.
     */
    private lateinit var binding: ActivityBuyPremiumBinding

    override fun inflateViewBinding() = ActivityBuyPremiumBinding.inflate(layoutInflater).also { binding = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            // Each button names its own SKU; the view model picks the purchase call from it.
            layoutStarter.buyStarter.setOnClickListener { viewModel.subscribe(Pro.starterSku, this@BuyProActivity) }
            layoutSeason.buySeason.setOnClickListener { viewModel.subscribe(Pro.seasonSku, this@BuyProActivity) }
            layoutPremium.buyPremium.setOnClickListener { viewModel.subscribe(Pro.premiumSku, this@BuyProActivity) }
            layoutAlreadyPremium.buyPremiumCloseButton.setOnClickListener { finish() }
            layoutCannotBuySubscription.buyPremiumCannotBuyButton.setOnClickListener { finish() }
            layoutErrorCouldNotConfirm.buyPremiumConfirmErrorCloseButton.setOnClickListener { finish() }
            layoutErrorNotLogged.signInBuyPremiumSignInButton.setOnClickListener {
                navigator.openSignInScreen(AppNavigationRequest(this@BuyProActivity, finishAfter = true))
            }
        }
        // repeatOnLifecycle stops both collections when the activity stops and starts them again
        // on the next start. prices is a cold flow, so each restart asks the store for prices
        // again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs in its own child coroutine, because collect suspends and state must be
                // collected alongside it.
                launch { viewModel.prices.collect(::showPrices) }
                viewModel.state.collect(::show)
            }
        }
    }

    private fun showPrices(prices: List<BillingDetail>) {
        // Only prices the store found are shown; other entries leave the price text unchanged.
        prices.filterIsInstance<BillingDetail.Found>().forEach {
            when (it.sku) {
                Pro.starterSku -> binding.layoutStarter.priceText.text = it.priceString
                Pro.seasonSku -> binding.layoutSeason.priceText.text = it.priceString
                Pro.premiumSku -> binding.layoutPremium.priceText.text = it.priceString
            }
        }
    }

    private fun show(state: BuyProViewState) = with(binding) {
        // Null for every state but Failed, so all error layouts are hidden then.
        val error = (state as? BuyProViewState.Failed)?.error
        // The offer stays visible while buying, but the buttons are enabled only while choosing,
        // so a purchase cannot be started twice from here.
        val offer = state is BuyProViewState.Choosing || state is BuyProViewState.Buying
        listOf(layoutStarter.root, layoutSeason.root, layoutPremium.root).forEach { it.visibleIf(offer) }
        listOf(layoutStarter.buyStarter, layoutSeason.buySeason, layoutPremium.buyPremium)
            .forEach { it.isEnabled = state is BuyProViewState.Choosing }
        layoutPremiumBought.root.visibleIf(state is BuyProViewState.Bought)
        layoutAlreadyPremium.root.visibleIf(error is SubscribeError.AlreadyPremium)
        // Both errors lead to the same sign-in layout, whose button opens sign-in.
        layoutErrorNotLogged.root.visibleIf(error is SubscribeError.UserNotLogged || error is SubscribeError.Unauthorized)
        layoutCannotBuySubscription.root.visibleIf(error is SubscribeError.CouldNotBuySubscription)
        layoutErrorCouldNotConfirm.root.visibleIf(error is SubscribeError.CouldNotConfirmSubscriptionPayment)
        layoutErrorNoInternet.visibleIf(error is SubscribeError.NoInternetConnection)
        layoutErrorServerConnection.visibleIf(error is SubscribeError.CouldNotConnectToServer)
        layoutErrorOccured.visibleIf(error is SubscribeError.ServerError)
    }

    private fun View.visibleIf(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
