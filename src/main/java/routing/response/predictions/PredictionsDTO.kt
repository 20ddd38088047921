package routing.response.predictions

import kotlinx.serialization.Serializable

/**
 * What riding or walking the route instead of driving gives: CO2 saved, fuel money saved,
 * kcal burned and the same in pizza pieces.
 */
@Serializable
data class PredictionsDTO(
    val carbonFootprintKg: Double,
    val fuelSavingsZl: Double,
    val burnedKcalPerHour: Double,
    val burnedPizzaPieces: Double,
)
