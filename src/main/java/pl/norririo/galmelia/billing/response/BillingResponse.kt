/*
 * Names the Play Billing integer response codes. Each constant keeps its code, and fromCode maps a
 * code back to a constant.
 */
package pl.norririo.galmelia.billing.response

import com.android.billingclient.api.BillingClient.BillingResponseCode

/**
 * Answer of the billing service to a purchase or query, with the Play Billing response code.
 */
enum class BillingResponse(val code: Int) {
    OK(BillingResponseCode.OK),
    USER_CANCELED(BillingResponseCode.USER_CANCELED),
    SERVICE_UNAVAILABLE(BillingResponseCode.SERVICE_UNAVAILABLE),
    BILLING_UNAVAILABLE(BillingResponseCode.BILLING_UNAVAILABLE),
    ITEM_UNAVAILABLE(BillingResponseCode.ITEM_UNAVAILABLE),
    DEVELOPER_ERROR(BillingResponseCode.DEVELOPER_ERROR),
    ERROR(BillingResponseCode.ERROR),
    ITEM_ALREADY_OWNED(BillingResponseCode.ITEM_ALREADY_OWNED),
    ITEM_NOT_OWNED(BillingResponseCode.ITEM_NOT_OWNED);

    companion object {
        /**
         * This is a linear search over entries. Any code without a constant here falls back to
         * ERROR rather than throwing.
         */
        fun fromCode(code: Int): BillingResponse = entries.firstOrNull { it.code == code } ?: ERROR
    }
}
