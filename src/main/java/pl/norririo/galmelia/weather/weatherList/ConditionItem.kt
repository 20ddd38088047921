package pl.norririo.galmelia.weather.weatherList

import androidx.annotation.DrawableRes

/** One measured condition of the weather (pressure, humidity, wind...): its icon and its value. */
data class ConditionItem(
    @DrawableRes val icon: Int,
    val description: String
)
