package pl.norririo.galmelia.trips.myMapPlannedRoute.predictions

import kotlin.time.Duration
import kotlin.time.DurationUnit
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

    // 300 kcal per hour
    private val burnedKcal: Double
        get() {
            // Uses fractional hours, so 1 h 30 min gives 450 kcal and 30 min gives 150 kcal.
            return round(300 * duration.toDouble(DurationUnit.HOURS), 1)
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
