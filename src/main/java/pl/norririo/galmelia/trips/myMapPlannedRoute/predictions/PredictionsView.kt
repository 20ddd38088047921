/*
 * Shows three prediction cards in one row that scrolls sideways: calories burned with a
 * pizza-piece count, CO2 emission avoided, and fuel money saved. The caller passes each value in
 * as a plain Double, and the view only formats it into a string resource. The preview computes its
 * values with PredictionsFactory, so it renders real computed figures rather than hand-typed ones.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.predictions

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.library.units.distance.DistanceUnit
import pl.norririo.library.units.distance.toDistance
import pl.norririo.galmelia.core.extensions.round
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.forLibrary.predictionsRowModifiers

/**
 * Calories are cut to a whole number by toInt, which drops the fraction toward zero, so 412.9
 * shows as "412". The CO2 and fuel values go through round(2) before toString.
 */
@Composable
fun PredictionsView(
    modifier: Modifier = Modifier,
    burnedKcalPerHour: Double,
    burnedPizzaPieces: Double,
    carbonFootprintKg: Double,
    fuelSavingsZl: Double,
) {
    // The row can be wider than the screen, so this Box scrolls it horizontally.
    // rememberScrollState keeps the scroll position across recompositions.
    Box(
        modifier = modifier
            .horizontalScroll(rememberScrollState(), enabled = true)
    ) {
        // The padding sits inside the scrolled content, so the first and last cards keep an 8 dp
        // margin from the edges at either end of the scroll.
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only this card sets showBurnedPizza, so the pizza count appears on the calories card
            // alone.
            PredictionsRow(
                modifier = Modifier.predictionsRowModifiers(
                    backgroundColorRes = R.color.calories_burned,
                ),
                iconRes = R.drawable.ic_calories,
                description = stringResource(
                    R.string.you_will_burn_x_kcal,
                    burnedKcalPerHour.toInt().toString()
                ),
                descriptionColorRes = R.color.calories_burned_text_color,
                showBurnedPizza = true,
                burnedPizzaPieces = burnedPizzaPieces,
            )
            // The spacers give a fixed 8 dp gap between adjacent cards.
            Spacer(Modifier.width(8.dp))
            PredictionsRow(
                modifier = Modifier.predictionsRowModifiers(
                    backgroundColorRes = R.color.co2_emissions,
                ),
                iconRes = R.drawable.ic_co2,
                description = stringResource(
                    R.string.you_will_avoid_the_emission_of_x_of_co_2_into_the_atmosphere,
                    carbonFootprintKg.round(2).toString()
                ),
                descriptionColorRes = R.color.co2_emissions_text_color

            )
            Spacer(Modifier.width(8.dp))
            PredictionsRow(
                modifier = Modifier.predictionsRowModifiers(
                    backgroundColorRes = R.color.money_saved,
                ),
                iconRes = R.drawable.ic_money,
                description = stringResource(
                    R.string.local_rowerowa_malopolska_save_on_fuel,
                    fuelSavingsZl.round(2).toString()
                ),
                descriptionColorRes = R.color.money_text_color
            )
        }
    }
}

@Preview
@Composable
fun PredictionsPreview() {
    // This is a long, fast sample ride of 168 km in 60 minutes at a fuel price of 6.0.
    val predictions = PredictionsFactory(
        distance = 168.0.toDistance(DistanceUnit.KILOMETER),
        duration = (60.0).toDuration(DurationUnit.MINUTES),
        fuelPrice = 6.0
    ).createPredictions()

    PredictionsView(
        burnedKcalPerHour = predictions.burnedKcalPerHour,
        burnedPizzaPieces = predictions.burnedPizzaPieces,
        carbonFootprintKg = predictions.carbonFootprintKg,
        fuelSavingsZl = predictions.fuelSavingsZl
    )
}
