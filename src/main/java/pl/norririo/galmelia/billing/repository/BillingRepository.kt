/*
 * Declares the billing operations: checking ownership and subscriptions, starting purchase or
 * subscription flows from an Activity, and reading prices, SKU details and existing purchases.
 */
package pl.norririo.galmelia.billing.repository

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import pl.norririo.galmelia.billing.Billing
import pl.norririo.galmelia.billing.BillingDetail
import pl.norririo.galmelia.billing.purchase.PurchaseResult

interface BillingRepository {
    suspend fun isBought(sku: String): Boolean

    suspend fun isSubscribed(sku: String): Boolean

    suspend fun subscribe(
        sku: String,
        activity: Activity
    ): PurchaseResult

    suspend fun purchase(
        sku: String,
        activity: Activity
    ): PurchaseResult

    suspend fun getPriceFor(sku: String): BillingDetail

    suspend fun getPriceFor(skuList: List<String>): List<BillingDetail>

    suspend fun getSubscribed(): List<String>

    suspend fun getBought(): List<String>

    suspend fun getDetailForSubscription(sku: String): SkuDetails

    suspend fun getDetailForPayment(sku: String): SkuDetails

    suspend fun isSubscribtionAvailable(sku: String): Boolean

    suspend fun getAllSubscriptions(): List<Purchase>

    /**
     * Unlike every other member, this one does not suspend. It hands the SKU codes to the result
     * callback, and the caller supplies the Billing instance and type.
     */
    fun getAllBoughtSkuCodes(
        billing: Billing,
        type: String,
        result: (List<String>) -> Unit
    )
}
