package pl.norririo.library.route.predictions

import kotlinx.serialization.Serializable

/**
 * What riding a route saves and burns, as the routing answer predicts it.
 */
@Serializable
data class RouteInfluencePredictions(
    val natureCarbonFootprintKg: Double,
    val burnedFuelSavingsZl: Double,
    val burnedKcal: Double,
    val burnedPizzaUnits: Double,
)
