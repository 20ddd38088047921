// STAND-IN for Google Play Billing (not this product's code): the app's BillingRepository answered
// without the Play Store. It always answers unpaid: nothing is bought, no subscription is held, no
// product has a store price, and every purchase or subscription flow ends with USER_CANCELED.
// Only a test's own call (recordPurchaseForTest / offerForTest) can change that.
package stubs.billing

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import org.koin.dsl.module
import pl.norririo.galmelia.billing.Billing
import pl.norririo.galmelia.billing.BillingDetail
import pl.norririo.galmelia.billing.purchase.PurchaseResult
import pl.norririo.galmelia.billing.repository.BillingRepository
import pl.norririo.galmelia.billing.response.BillingResponse

class PlayBillingStandIn : BillingRepository {

    private val bought = mutableSetOf<String>()
    private val subscribed = mutableSetOf<String>()
    private val prices = mutableMapOf<String, String>()

    /** Tests only: the store lists [sku] at [price]. */
    fun offerForTest(sku: String, price: String) {
        prices[sku] = price
    }

    /** Tests only: the account owns [sku] (a one-time product, or a subscription when [subscription]). */
    fun recordPurchaseForTest(sku: String, subscription: Boolean = false) {
        if (subscription) subscribed += sku else bought += sku
    }

    override suspend fun isBought(sku: String): Boolean = sku in bought

    override suspend fun isSubscribed(sku: String): Boolean = sku in subscribed

    override suspend fun subscribe(sku: String, activity: Activity): PurchaseResult =
        PurchaseResult.Failure(BillingResponse.USER_CANCELED)

    override suspend fun purchase(sku: String, activity: Activity): PurchaseResult =
        PurchaseResult.Failure(BillingResponse.USER_CANCELED)

    override suspend fun getPriceFor(sku: String): BillingDetail =
        prices[sku]?.let { BillingDetail.Found(sku, it) } ?: BillingDetail.NotFound(sku)

    override suspend fun getPriceFor(skuList: List<String>): List<BillingDetail> = skuList.map { getPriceFor(it) }

    override suspend fun getSubscribed(): List<String> = subscribed.toList()

    override suspend fun getBought(): List<String> = bought.toList()

    override suspend fun getDetailForSubscription(sku: String): SkuDetails = skuDetails(sku, "subs")

    override suspend fun getDetailForPayment(sku: String): SkuDetails = skuDetails(sku, "inapp")

    override suspend fun isSubscribtionAvailable(sku: String): Boolean = false

    override suspend fun getAllSubscriptions(): List<Purchase> = emptyList()

    override fun getAllBoughtSkuCodes(billing: Billing, type: String, result: (List<String>) -> Unit) {
        result(if (type == "subs") subscribed.toList() else bought.toList())
    }

    private fun skuDetails(sku: String, type: String) = SkuDetails("""{"productId":"$sku","type":"$type"}""")
}

/** Koin module the Application starts so that BillingRepository resolves to this stand-in. */
val playBillingStandInModule = module {
    single<BillingRepository> { PlayBillingStandIn() }
}
