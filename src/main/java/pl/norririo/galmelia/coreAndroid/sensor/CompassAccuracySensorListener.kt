package pl.norririo.galmelia.coreAndroid.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Listens to the magnetic field sensor until it reports its accuracy once, hands that on to
 * [onAccuracy] and stops listening.
 */
class CompassAccuracySensorListener(
    context: Context,
    private val onAccuracy: (CompassAccuracy) -> Unit,
) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    init {
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        sensorManager.unregisterListener(this)
        onAccuracy(CompassAccuracy.of(accuracy))
    }

    override fun onSensorChanged(event: SensorEvent) {
        onAccuracyChanged(event.sensor, event.accuracy)
    }
}
