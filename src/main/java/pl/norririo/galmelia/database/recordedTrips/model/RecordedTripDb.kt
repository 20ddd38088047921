/*
 * Room entity for a recorded trip, holding recording state, GalmeliaPL id and visibility flags,
 * text, activity, date, distance and durations, with an id that child rows reference.
 */
package pl.norririo.galmelia.database.recordedTrips.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Two properties are stored under other column names: activity as mainActivity and
 * distanceInMeters as distance.
 */
@Entity(tableName = "recorded_trip")
data class RecordedTripDb(

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    var isRecording: Boolean = false,

    var localOnly: Boolean = true,

    var galmeliaPLTripId: Int = -1,

    var isPublicOnGalmeliaPL: Boolean = false,

    var recordingTimeInSec: Int = 0,

    var name: String = "",

    var description: String = "",

    @ColumnInfo(name = "mainActivity")
    var activity: Int = -1,

    var createDate: String = "",

    @ColumnInfo(name = "distance")
    var distanceInMeters: Double = 0.0,

    var totalDurationInSec: Int = 0,

    var recordingDurationInSec: Int = 0
)
