package pl.norririo.galmelia.coreAndroid.sensor

import android.hardware.SensorManager

/** How far the compass (magnetic field sensor) can be trusted, as the sensor reports it. */
enum class CompassAccuracy(val sensorStatus: Int) {
    Unreliable(SensorManager.SENSOR_STATUS_UNRELIABLE),
    Low(SensorManager.SENSOR_STATUS_ACCURACY_LOW),
    Medium(SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM),
    High(SensorManager.SENSOR_STATUS_ACCURACY_HIGH);

    companion object {
        fun of(sensorStatus: Int): CompassAccuracy = entries.firstOrNull { it.sensorStatus == sensorStatus } ?: Unreliable
    }
}
