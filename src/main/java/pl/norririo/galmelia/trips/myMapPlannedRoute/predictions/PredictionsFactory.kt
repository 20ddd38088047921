package pl.norririo.galmelia.trips.myMapPlannedRoute.predictions

import kotlin.time.Duration
import pl.norririo.library.kotlinUtils.math.round
import pl.norririo.library.units.distance.Distance
import routing.response.predictions.PredictionsDTO

/**
 * All values are recomputed from the constructor inputs on every read.
 */
class PredictionsFactory(private val distance: Distance, private val duration: Duration, private val fuelPrice: Double) {

    // 0.15 kg per kilometre
    private val carbonFootprintKg: Double
        get() {
            // Example: 12.345 km × 0.15 = 1.85175, rounded to 1.85 kg.
            return round(distance.inKilometers * 0.15, 2)
        }

    // 0.06 units of fuel per kilometre, multiplied by the fuel price
    private val fuelSavings: Double
        get() {
            return round(distance.inKilometers * 0.06 * fuelPrice, 2)
        }

    // 300 kcal per whole hour
    private val burnedKcal: Double
        get() {
            // inWholeHours truncates, so 1 h 59 min gives 300 kcal and anything under an hour
            // gives 0.
            return round((300 * duration.inWholeHours).toDouble(), 1)
        }

    // 105 kcal per pizza piece
    private val burnedPizzaPieces: Double
        get() {
            // Not rounded and derived from the already rounded kcal: 600 / 105 ≈ 5.714.
            return burnedKcal / 105
        }

    fun createPredictions(): PredictionsDTO {
        return PredictionsDTO(
            carbonFootprintKg = carbonFootprintKg,
            fuelSavingsZl = fuelSavings,
            burnedKcalPerHour = burnedKcal,
            burnedPizzaPieces = burnedPizzaPieces
        )
    }
}
