// Backend stand-in (not the real backend): GET weather/radius (the base URL the start hands to
// AmistadWeather). It works the weather out from the place and the time asked: warmer near the
// equator, in summer and in the afternoon; wetter and windier with the place's own pattern. Now
// first, then every 6 hours for three days.
package stubs.server

import java.time.Instant
import java.time.ZoneOffset
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Registers GET weather/radius and builds its forecast from sine and cosine formulas of the place
 * and the clock, with no stored state. Each call therefore recomputes every entry from the current
 * time, and the same place and instant always give the same values.
 */
object WeatherEndpoints : Endpoints {

    private const val STEP_SECONDS = 6 * 3600L

    override fun register(routes: Routes) {
        routes.on("https://services.backend.example/app/") {
            get("weather/radius") { call ->
                val lat = call.query("lat")?.toDoubleOrNull() ?: halt(400, "lat is required")
                val lon = call.query("lon")?.toDoubleOrNull() ?: halt(400, "lon is required")
                if (abs(lat) > 90 || abs(lon) > 180) halt(400, "No such place")
                val now = System.currentTimeMillis() / 1000
                // Thirteen entries: index 0 is the current time and is flagged as "now", then 1 to
                // 12 follow at 6-hour steps, so the last one is 72 hours ahead.
                json(jsonOf("list" to (0 until 13).map { weatherAt(lat, lon, now + it * STEP_SECONDS, it == 0) }))
            }
        }
    }

    private fun weatherAt(lat: Double, lon: Double, epochSecond: Long, isNow: Boolean): Any {
        val time = Instant.ofEpochSecond(epochSecond).atOffset(ZoneOffset.UTC)
        // Local hour is UTC shifted by 15 degrees of longitude per hour; adding 24 keeps the value
        // non-negative before the modulo. For example, 20 UTC at lon 90 gives (20+6+24)%24 = 2.
        val localHour = (time.hour + lon / 15 + 24) % 24
        // Equals 1 on day 196 and -1 about half a year later; the sign flips south of the equator.
        val season = cos(2 * PI * (time.dayOfYear - 196) / 365.0) * if (lat >= 0) 1 else -1
        // At lat 0 with a season of 0, local hour 15 gives 30+5 = 35, and local hour 3 gives 30-5
        // = 25.
        val temperature = (30 - abs(lat) * 0.5 + season * 10 - cos(2 * PI * (localHour - 3) / 24) * 5).roundToInt()
        val wetness = (sin(lat * 3 + lon * 2 + epochSecond / 86400.0) + 1) / 2
        val cloudiness = (wetness * 100).roundToInt()
        // Wetness runs from 0 to 1, so precipitation ranges from 0 up to (1-0.7)*20 = 6.
        val precipitation = if (wetness > 0.7) (wetness - 0.7) * 20 else 0.0
        val snowing = temperature <= 0
        val day = localHour in 6.0..20.0
        // Precipitation is checked before cloudiness, so a wet entry never gets a cloud-only code.
        val code = when {
            precipitation > 0 && snowing -> 601
            precipitation > 0 -> 501
            cloudiness > 85 -> 804
            cloudiness > 50 -> 803
            cloudiness > 20 -> 801
            else -> 800
        }
        val icon = when (code) {
            601 -> "13"; 501 -> "10"; 804, 803 -> "04"; 801 -> "02"; else -> "01"
        } + if (day) "d" else "n"
        return jsonOf(
            "id" to epochSecond,
            "time" to epochSecond,
            "now" to isNow,
            "temperature" to temperature,
            "code" to code,
            "icon" to icon,
            "pressure" to (1013 - (wetness * 25).roundToInt()),
            "humidity" to (40 + wetness * 55).roundToInt(),
            "wind_speed" to (wetness * 12 + abs(sin(lon)) * 6).roundToInt(),
            "wind_angle" to ((lon * 7 + lat * 3 + epochSecond / 3600.0) % 360 + 360) % 360,
            "cloudiness" to cloudiness,
            "rain" to if (snowing) 0.0 else precipitation,
            "snow" to if (snowing) precipitation else 0.0,
        )
    }
}
