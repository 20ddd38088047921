package pl.norririo.galmelia.billing

import com.android.billingclient.api.BillingClient

/**
 * The connected Google Play billing client that bought-SKU queries run on.
 */
class Billing(val client: BillingClient)
