package pl.norririo.galmelia.billing.purchase

import pl.norririo.galmelia.billing.response.BillingResponse

/**
 * Outcome of a purchase or subscription flow.
 */
sealed class PurchaseResult {
    /**
     * Success always reports OK, so the response alone tells the outcome's code.
     */
    abstract val response: BillingResponse

    class Success(val sku: String, val purchaseToken: String) : PurchaseResult() {
        override val response: BillingResponse = BillingResponse.OK
    }

    /**
     * Carries whatever response the caller passes in.
     */
    class Failure(override val response: BillingResponse) : PurchaseResult()
}
