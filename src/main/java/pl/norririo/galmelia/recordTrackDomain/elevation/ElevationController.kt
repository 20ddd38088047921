package pl.norririo.galmelia.recordTrackDomain.elevation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import pl.norririo.library.elevationChartLibrary.ElevationInterval
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.recordTrackDomain.PauseIntervalsCalculator
import pl.norririo.galmelia.recordTrackDomain.StatisticsController
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

open class ElevationController(
    private val applicationScope: CoroutineScope,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val recordingDatabase: RecordingDatabase
) : LifecycleOwner, StatisticsController {

    private val lifeRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifeRegistry

    var job: Job? = null
    private val mutableIdData = MutableStateFlow<RecordedRouteId?>(null)

    private var totalDistance: Distance = 0.0.meters
    private var highestElevation: Double? = null
    private var lowestElevation: Double? = null
    /**
     * Written by the background job while getElevationList callers may iterate it. Iterators of
     * this list see a snapshot.
     */
    private val elevationList = CopyOnWriteArrayList<ElevationInterval>()

    /** The total ascent of the track */
    var ascent: Double = 0.0
        private set

    /** The total descent of the track */
    var descent: Double = 0.0
        private set

    override fun initialize() {
        // ON_CREATE must come first so that start() can move the registry to STARTED and begin
        // collection.
        lifeRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleScope.launch {
            mutableIdData
                .filterNotNull()
                .flatMapLatest {
                    recordingDatabase.observeTrackPoints(it)
                }
                .flowWithLifecycle(lifecycle)
                .collect { locationList ->

                    /** cancels processing old data and clears elevation stats**/
                    job?.cancelAndJoin()
                    clearValues()

                    /** Data needed for Ascent and Descent calculations**/
                    var lastDisplacementLocation: LatLngAlt? = null
                    var lastDisplacementElevation: Double? = null


                    // Each emission carries the full point list, so stats are rebuilt from scratch
                    // in a new job after the previous one is cancelled and values cleared. The
                    // lambda captures this emission's list and its own last-point locals.
                    job = applicationScope.launch(coroutineDispatcher) {
                        recordingDatabase.getPauseIntervals(
                            mutableIdData.value ?: RecordedRouteId(0)
                        ).run {
                            // Only non-paused points reach this callback. Because executeOnPause
                            // nulls both "last" values, the first point after a pause adds no
                            // ascent, descent or distance, so the pause gap is not counted.
                            PauseIntervalsCalculator().calculate<Pair<LatLngAlt, Duration>>(
                                list = locationList.map { it.position to it.timestamp },
                                pauseIntervalList = this,
                                executeOnSafeItemForStatsCounting = { (position) ->
                                    ensureActive()
                                    /** Updating elevation stats...**/
                                    val elevation = position.altitude
                                    updateAscent(
                                        elevation,
                                        lastDisplacementElevation = lastDisplacementElevation
                                    )
                                    updateDescent(
                                        elevation = elevation,
                                        lastDisplacementElevation = lastDisplacementElevation
                                    )
                                    lastDisplacementLocation?.let {
                                        // The first point after start or a pause has no previous
                                        // location, so it adds no chart interval. The chart begins
                                        // at that point's successor.
                                        updateElevationIntervals(
                                            elevation = elevation,
                                            lastLocation = it,
                                            location = position
                                        )
                                    }
                                    lastDisplacementLocation = position
                                    lastDisplacementElevation = elevation
                                },
                                executeOnPause = {
                                    /**
                                     * Resets last item before recording is resumed.
                                     **/
                                    lastDisplacementLocation = null
                                    lastDisplacementElevation = null
                                }
                            )
                        }

                        /** Updating elevation stats...**/
                        locationList.map { it.position.altitude }.run {
                            // Unlike ascent and descent, highest and lowest are taken over every
                            // point, including those inside pause intervals.
                            updateHighestElevation(this)
                            updateLowestElevation(this)
                        }
                    }
                }
        }
    }

    override fun clear() {
        lifeRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    open suspend fun start(recordedRouteId: RecordedRouteId) {
        // The id is set before ON_START, so collection begins with the new route rather than a
        // stale one.
        mutableIdData.emit(recordedRouteId)
        lifeRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    open suspend fun stop() {
        // A non-null id passes filterNotNull, so flatMapLatest switches away from the previous
        // route's point stream.
        mutableIdData.emit(RecordedRouteId(-1))
        // flowWithLifecycle collects only while at least STARTED, so collection stops here and
        // resumes on the next ON_START.
        lifeRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        job?.cancelAndJoin()
        clearValues()
    }

    /**
     * Resets all elevation values
     */
    private fun clearValues() {
        totalDistance = 0.0.meters
        highestElevation = null
        lowestElevation = null
        elevationList.clear()
        ascent = 0.0
        descent = 0.0
    }

    /**
     * Calculates and returns the denivelation.
     * Denivelation is the difference between the highest and lowest point of the track
     *
     * @return The denivelation, or 0.0 if either the highest or lowest point hasn't been observed
     */
    val denivelation: Double
        get() {
            val highest = highestElevation
            val lowest = lowestElevation
            // For highest 820 and lowest 610 this returns 210. With no points, both are null and
            // this returns 0.0.
            return if (highest != null && lowest != null) {
                abs(highest - lowest)
            } else {
                0.0
            }
        }

    /**
     * @return The height of the highest point of the track
     */
    val highestPoint: Double?
        get() = highestElevation

    /**
     * @return  The list of elevation values along the track for elevation chart
     */
    fun getElevationList(): List<ElevationInterval> {
        // Returns the live list, not a copy. Its contents are cleared and refilled whenever new
        // points arrive.
        return elevationList
    }

    /**
     * Updates elevation intervals
     *
     * @param elevation The current elevation
     * @param lastLocation The previous [LatLngAlt] location
     * @param location The current location
     */
    private fun updateElevationIntervals(
        elevation: Double,
        lastLocation: LatLngAlt,
        location: LatLngAlt
    ) {
        val distanceToLastLocation = location.distanceToPoint(
            lastLocation
        )

        // A cumulative distance from the first counted point. Segments of 12 m and then 8 m give
        // intervals at 12 m and 20 m.
        totalDistance += distanceToLastLocation

        elevationList.add(
            ElevationInterval(
                elevation = elevation,
                distance = totalDistance
            )
        )
    }

    /**
     * Updates the highest elevation reached during the track
     *
     * @param elevationList The elevations of the track points
     */
    private fun updateHighestElevation(elevationList: List<Double>) {
        // With an empty list, the value is reset to null, so denivelation and highestPoint report
        // no data.
        if (elevationList.isEmpty()) highestElevation = null
        else {
            highestElevation = elevationList.maxOrNull()
        }
    }

    /**
     * Updates the lowest elevation reached during the track
     *
     * @param elevationList The elevations of the track points
     */
    private fun updateLowestElevation(elevationList: List<Double>) {
        if (elevationList.isEmpty()) lowestElevation = null
        else {
            lowestElevation = elevationList.minOrNull()
        }
    }

    /**
     * Updates the ascent of the track based on the current elevation and
     * the elevation of the previous location
     *
     * @param elevation The current elevation
     * @param lastDisplacementElevation The elevation of the previous location
     */
    private fun updateAscent(
        elevation: Double,
        lastDisplacementElevation: Double?,
    ) {
        if (lastDisplacementElevation == null) return

        // Only rises count. Going from 100 to 103 adds 3 to ascent and leaves descent unchanged.
        if (elevation > lastDisplacementElevation) {
            ascent += elevation - lastDisplacementElevation
        }
    }

    /**
     * Updates the descent of the track based on the current elevation and
     * the elevation of the previous location
     *
     * @param lastDisplacementElevation The elevation of the previous location
     * @param elevation The current elevation
     */
    private fun updateDescent(
        elevation: Double,
        lastDisplacementElevation: Double?,
    ) {
        if (lastDisplacementElevation == null) return

        // Only drops count. Going from 103 to 98 adds 5 to descent.
        if (elevation < lastDisplacementElevation) {
            descent += lastDisplacementElevation - elevation
        }
    }
}
