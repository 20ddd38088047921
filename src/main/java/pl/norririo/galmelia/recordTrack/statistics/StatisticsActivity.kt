/*
 * Shows the running recording's figures. The activity inflates its layout and closes when the
 * close icon is tapped. It redraws every field each time the view model's statistics LiveData
 * emits. Numbers are formatted with Locale.ROOT, so the decimal separator is a dot whatever the
 * device language. Fields that have no value show a dash.
 */
package pl.norririo.galmelia.recordTrack.statistics

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.elevationChartLibrary.ElevationInterval
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.recordTrack.databinding.ActivityStatisticsBinding
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.Statistics

/** The recording's statistics: time, distance, speeds, elevations and the position, refreshed each second. */
class StatisticsActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which needs the activity's layoutInflater, so it is first touched
     * in onCreate.
     */
    internal val viewBinding by lazy { ActivityStatisticsBinding.inflate(layoutInflater) }
    private val viewModel: StatisticsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        viewBinding.clickAreaCloseIcon.onClick { finish() }
        // The activity is the lifecycle owner, so render is called only while the activity is
        // started, and the observer is removed when the activity is destroyed.
        viewModel.statistics.observe(this, ::render)
    }

    private fun render(statistics: Statistics) = with(viewBinding) {
        // toComponents splits the duration into whole hours, minutes and seconds and drops the
        // nanoseconds. For example, 3725 s shows as 1:02:05, and hours are not capped at 24.
        currentTime.recordingTimeValue.text = statistics.recordingTime.toComponents { h, m, s, _ -> "%d:%02d:%02d".format(h, m, s) }
        // Dividing inMeters by 1000 gives kilometres, so 1234.5 m shows as 1.23 km.
        currentLocation.tripDistanceValue.text = "%.2f km".format(Locale.ROOT, statistics.distance.inMeters / 1000)
        currentSpeed.speedValue.text = "%.1f km/h".format(Locale.ROOT, statistics.currentSpeed)
        // A null altitude shows a dash, and 312.6 shows as 313 m.
        layoutCurrentAltitude.altitudeValue.text = statistics.altitude?.let { "%.0f m".format(Locale.ROOT, it) } ?: "-"
        layoutRecoringSpeed.avgSpeedValue.text = "%.1f km/h".format(Locale.ROOT, statistics.averageSpeed)
        layoutRecoringSpeed.maxSpeedValue.text = "%.1f km/h".format(Locale.ROOT, statistics.topSpeed)
        // Each speed interval is handed to the elevation chart with its speed in the height slot,
        // so that chart draws speed over distance.
        layoutRecoringSpeed.speedChart.setData(statistics.speedIntervals.map { ElevationInterval(it.speed, it.distance) })
        layoutTerrainInfo.ascentValue.text = "%.0f m".format(Locale.ROOT, statistics.ascent)
        layoutTerrainInfo.descentValue.text = "%.0f m".format(Locale.ROOT, statistics.descent)
        layoutTerrainInfo.denivelationValue.text = "%.0f m".format(Locale.ROOT, statistics.denivelation)
        layoutTerrainInfo.highestPointValue.text = statistics.highestPoint?.let { "%.0f m".format(Locale.ROOT, it) } ?: "-"
        layoutTerrainInfo.heightChart.setData(statistics.elevationData)
        // A null location shows a dash, and both coordinates are given to five decimal places.
        layoutYourPosition.positionValue.text =
            statistics.location?.let { "%.5f, %.5f".format(Locale.ROOT, it.latitude, it.longitude) } ?: "-"
    }
}
