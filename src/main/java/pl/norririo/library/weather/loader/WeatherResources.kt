/*
 * Declares where weather display texts and pictures come from, plus the lookups that turn raw
 * values into them. Wind sectors map to full or short names, and numeric condition codes map to
 * description texts, with unknown as the fallback. Icon code strings map to day or night pictures,
 * or to null, and several icon codes share one picture. The lookups are extension functions, so
 * every WeatherResources implementation gets them without overriding anything.
 */
package pl.norririo.library.weather.loader

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.text.Text

/**
 * Implementers supply one Text per compass sector in both full and short form, one Text per
 * condition, and one Photo per sky picture. All members are non-null, so the only fallbacks in the
 * lookups below are unknown for texts and a null icon result.
 */
interface WeatherResources{
    val north: Text
    val northEast: Text
    val east: Text
    val southEast: Text
    val south: Text
    val southWest: Text
    val west: Text
    val northWest: Text
    val northShort: Text
    val northEastShort: Text
    val eastShort: Text
    val southEastShort: Text
    val southShort: Text
    val southWestShort: Text
    val westShort: Text
    val northWestShort: Text
    val calm: Text
    val lightBreeze: Text
    val gentleBreeze: Text
    val moderateBreeze: Text
    val freshBreeze: Text
    val strongBreeze: Text
    val highWindNearGale: Text
    val gale: Text
    val severeGale: Text
    val violentStorm: Text
    val cold: Text
    val hot: Text
    val windy: Text
    val hail: Text
    val clearSky: Text
    val fewClouds: Text
    val scatteredClouds: Text
    val brokenClouds: Text
    val overcastClouds: Text
    val thunderstormWithLightRain: Text
    val thunderstormWithRain: Text
    val thunderstormWithHeavyRain: Text
    val lightThunderstorm: Text
    val thunderstorm: Text
    val heavyThunderstorm: Text
    val raggedThunderstorm: Text
    val thunderstormWithLightDrizzle: Text
    val thunderstormWithDrizzle: Text
    val thunderstormWithHeavyDrizzle: Text
    val lightIntensityDrizzle: Text
    val drizzle: Text
    val heavyIntensityDrizzle: Text
    val lightIntensityDrizzleRain: Text
    val drizzleRain: Text
    val heavyIntensityDrizzleRain: Text
    val showerRainAndDrizzle: Text
    val heavyShowerRainAndDrizzle: Text
    val showerDrizzle: Text
    val lightRain: Text
    val moderateRain: Text
    val heavyIntensityRain: Text
    val veryHeavyRain: Text
    val extremeRain: Text
    val freezingRain: Text
    val lightIntensityShowerRain: Text
    val showerRain: Text
    val heavyIntensityShowerRain: Text
    val raggedShowerRain: Text
    val lightSnow: Text
    val snow: Text
    val heavySnow: Text
    val sleet: Text
    val showerSleet: Text
    val lightRainAndSnow: Text
    val rainAndSnow: Text
    val lightShowerSnow: Text
    val showerSnow: Text
    val heavyShowerSnow: Text
    val mist: Text
    val smoke: Text
    val haze: Text
    val sandDustWhirls: Text
    val fog: Text
    val sand: Text
    val dust: Text
    val volcanicAsh: Text
    val squalls: Text
    val tornado: Text
    val tropicalStorm: Text
    val hurricane: Text
    val unknown: Text
    val sun: Photo
    val sunWithCloud: Photo
    val sunWithRainyCloud: Photo
    val sunWithStormCloud: Photo
    val sunWithSnowCloud: Photo
    val sunWithFog: Photo
    val sunWithClouds: Photo
    val moon: Photo
    val moonWithCloud: Photo
    val moonWithRainyCloud: Photo
    val moonWithStormCloud: Photo
    val moonWithSnowCloud: Photo
    val moonWithFog: Photo
    val moonWithClouds: Photo
    val clouds: Photo
}

/**
 * The when has no else branch and covers all eight WindDirection values. Adding a constant to the
 * enum stops compilation here until a matching branch is written.
 */
fun WeatherResources.shortWindDirectionDescription(windDirection: WindDirection): Text = when (windDirection) {
    WindDirection.N -> northShort
    WindDirection.NE -> northEastShort
    WindDirection.E -> eastShort
    WindDirection.SE -> southEastShort
    WindDirection.S -> southShort
    WindDirection.SW -> southWestShort
    WindDirection.W -> westShort
    WindDirection.NW -> northWestShort
}

/**
 * Uses the same sector order as the short form but returns the full names. Keep the two functions
 * in step when sectors change.
 */
fun WeatherResources.windDirectionDescription(windDirection: WindDirection): Text = when (windDirection) {
    WindDirection.N -> north
    WindDirection.NE -> northEast
    WindDirection.E -> east
    WindDirection.SE -> southEast
    WindDirection.S -> south
    WindDirection.SW -> southWest
    WindDirection.W -> west
    WindDirection.NW -> northWest
}

/**
 * Maps a weather condition code to its description, [WeatherResources.unknown] for unmapped codes.
 */
fun WeatherResources.textByCode(code: Long): Text = when (code.toInt()) {
    // The Long code is narrowed with toInt before matching, so only its low 32 bits count. Any
    // code without a branch, such as 203, 960 or a negative value, yields unknown.
    200 -> thunderstormWithLightRain
    201 -> thunderstormWithRain
    202 -> thunderstormWithHeavyRain
    210 -> lightThunderstorm
    211 -> thunderstorm
    212 -> heavyThunderstorm
    221 -> raggedThunderstorm
    230 -> thunderstormWithLightDrizzle
    231 -> thunderstormWithDrizzle
    232 -> thunderstormWithHeavyDrizzle
    300 -> lightIntensityDrizzle
    301 -> drizzle
    302 -> heavyIntensityDrizzle
    310 -> lightIntensityDrizzleRain
    311 -> drizzleRain
    312 -> heavyIntensityDrizzleRain
    313 -> showerRainAndDrizzle
    314 -> heavyShowerRainAndDrizzle
    321 -> showerDrizzle
    // The 5xx codes cover rain, from light through extreme, then freezing rain and the shower
    // variants.
    500 -> lightRain
    501 -> moderateRain
    502 -> heavyIntensityRain
    503 -> veryHeavyRain
    504 -> extremeRain
    511 -> freezingRain
    520 -> lightIntensityShowerRain
    521 -> showerRain
    522 -> heavyIntensityShowerRain
    531 -> raggedShowerRain
    600 -> lightSnow
    601 -> snow
    602 -> heavySnow
    611 -> sleet
    612 -> showerSleet
    615 -> lightRainAndSnow
    616 -> rainAndSnow
    620 -> lightShowerSnow
    621 -> showerSnow
    622 -> heavyShowerSnow
    701 -> mist
    711 -> smoke
    721 -> haze
    731 -> sandDustWhirls
    741 -> fog
    751 -> sand
    761 -> dust
    762 -> volcanicAsh
    771 -> squalls
    781 -> tornado
    // 800 to 804 step through cloud cover, from clear sky up to overcast.
    800 -> clearSky
    801 -> fewClouds
    802 -> scatteredClouds
    803 -> brokenClouds
    804 -> overcastClouds
    // Some texts serve two codes: 900 returns the same tornado text as 781, and 902 and 962 both
    // return hurricane.
    900 -> tornado
    901 -> tropicalStorm
    902 -> hurricane
    903 -> cold
    904 -> hot
    905 -> windy
    906 -> hail
    // 951 to 962 give wind-strength names in rising order. No branch exists for 960, so that code
    // falls through to unknown.
    951 -> calm
    952 -> lightBreeze
    953 -> gentleBreeze
    954 -> moderateBreeze
    955 -> freshBreeze
    956 -> strongBreeze
    957 -> highWindNearGale
    958 -> gale
    959 -> severeGale
    961 -> violentStorm
    962 -> hurricane
    else -> unknown
}

/**
 * Maps an icon code to its picture, null for unmapped or missing codes.
 */
fun WeatherResources.iconByCode(code: String?): Photo? = when (code) {
    "01d" -> sun
    "01n" -> moon
    "02d" -> sunWithCloud
    "02n" -> moonWithCloud
    "03d" -> sunWithClouds
    "03n" -> moonWithClouds
    "04d" -> clouds
    "04n" -> clouds
    "09d" -> sunWithRainyCloud
    "09n" -> moonWithRainyCloud
    "10d" -> sunWithRainyCloud
    "10n" -> moonWithRainyCloud
    "11d" -> sunWithStormCloud
    "11n" -> moonWithStormCloud
    "13d" -> sunWithSnowCloud
    "13n" -> moonWithSnowCloud
    "50d" -> sunWithFog
    "50n" -> moonWithFog
    else -> null
}
