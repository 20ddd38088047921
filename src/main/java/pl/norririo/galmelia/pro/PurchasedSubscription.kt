package pl.norririo.galmelia.pro

import kotlinx.serialization.Serializable

/**
 * A subscription bought in the store, sent to the server to be confirmed for the user.
 */
@Serializable
data class PurchasedSubscription(
    val sku: String,
    val purchaseToken: String,
    val userId: String,
)
