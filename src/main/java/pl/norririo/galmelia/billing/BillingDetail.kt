package pl.norririo.galmelia.billing

/**
 * Store price of one SKU, or the store's answer that it does not offer it.
 */
sealed class BillingDetail {
    abstract val sku: String

    data class Found(override val sku: String, val priceString: String) : BillingDetail()

    data class NotFound(override val sku: String) : BillingDetail()
}
