/*
 * Maps each recording model to its database row and back, for trips, places, track points and
 * pause intervals. Wrapped ids become raw Ints, distances become metres, and durations become
 * whole seconds or milliseconds. The trip's sealed type is spread over the isRecording and
 * localOnly flags, the server id and the public flag. When a row is read back, the type is chosen
 * by checking these in a fixed order, so a row with several flags set gets the first match.
 */
package pl.norririo.galmelia.recordTrackDomain.database

import java.util.Date
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory
import pl.norririo.galmelia.database.recordedTrips.model.PauseIntervalDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedPoiDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTrackPointDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTripDb
import pl.norririo.galmelia.recordTrackDomain.database.model.PauseInterval
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedPoi
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTrip
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTripType
import pl.norririo.galmelia.recordTrackDomain.database.model.TrackPoint
import pl.norririo.galmelia.recordTrackDomain.location.model.LatLngAltAcc
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

// Conversions between the recording's models and their rows; the create date is kept as epoch
// milliseconds in its text column.

internal fun RecordedTripDb.convert(): RecordedTrip = RecordedTrip(
    id = RecordedRouteId(id),
    type = when {
        // Checked first, so a recording row reads as Recording even if it also has a server id or
        // localOnly set.
        isRecording -> RecordedTripType.Recording(recordingTimeInSec.seconds)
        // A server id of -1 means none; convertToDbType writes -1 for every type other than
        // SentToGalmelia.
        galmeliaPLTripId != -1 -> RecordedTripType.SentToGalmelia(galmeliaPLTripId, isPublicOnGalmeliaPL)
        // A row with none of these set reads as NotSend and carries the public flag.
        localOnly -> RecordedTripType.LocalOnly
        else -> RecordedTripType.NotSend(isPublicOnGalmeliaPL)
    },
    name = name,
    description = description,
    activityType = ActivityType.entries.firstOrNull { it.id == activity } ?: ActivityType.FOOT,
    createDate = Date(createDate.toLongOrNull() ?: 0L),
    distance = distanceInMeters.meters,
    totalDuration = totalDurationInSec.seconds,
    recordingDuration = recordingDurationInSec.seconds,
)

/**
 * The inverse of convert. For each type, at most one of isRecording, localOnly or a real server id
 * is set, so reading the row back gives the same type. isPublic comes from NotSend or
 * SentToGalmelia and is false for the other two types. Durations are cut to whole seconds, so 90.7
 * s is stored as 90 and reads back as 90 s.
 */
internal fun RecordedTrip.convertToDbType(): RecordedTripDb {
    val type = type
    return RecordedTripDb(
        id = id.rawValue,
        isRecording = type is RecordedTripType.Recording,
        localOnly = type is RecordedTripType.LocalOnly,
        galmeliaPLTripId = (type as? RecordedTripType.SentToGalmelia)?.serverId ?: -1,
        isPublicOnGalmeliaPL = (type as? RecordedTripType.NotSend)?.isPublic
            ?: (type as? RecordedTripType.SentToGalmelia)?.isPublic ?: false,
        recordingTimeInSec = (type as? RecordedTripType.Recording)?.recordingTime?.inWholeSeconds?.toInt() ?: 0,
        name = name,
        description = description,
        activity = activityType.id,
        createDate = createDate.time.toString(),
        distanceInMeters = distance.inMeters,
        totalDurationInSec = totalDuration.inWholeSeconds.toInt(),
        recordingDurationInSec = recordingDuration.inWholeSeconds.toInt(),
    )
}

/**
 * An empty photo path means no photo. The position is built from latitude and longitude only,
 * because the row has no altitude for places.
 */
internal fun RecordedPoiDb.convert(): RecordedPoi = RecordedPoi(
    id = id,
    tripId = RecordedRouteId(tripId),
    name = name,
    description = description,
    photo = photoPath.takeIf { it.isNotEmpty() }?.let { Photo.File(it) },
    category = PoiCategory(categoryId),
    position = LatLngAlt.create(latitude, longitude),
)

/**
 * Only file photos keep their path; any other photo kind, or no photo, is saved as an empty path
 * and reads back as no photo.
 */
internal fun RecordedPoi.convertToDbType(): RecordedPoiDb = RecordedPoiDb(
    id = id,
    name = name,
    description = description,
    photoPath = (photo as? Photo.File)?.path ?: "",
    categoryId = category.id,
    latitude = position.latitude,
    longitude = position.longitude,
    tripId = tripId.rawValue,
)

/**
 * The row's altitude and accuracy go back into LatLngAltAcc, with the accuracy in metres.
 */
internal fun RecordedTrackPointDb.convert(): TrackPoint = TrackPoint(
    id = id,
    tripId = RecordedRouteId(tripId),
    position = LatLngAltAcc(latitude, longitude, altitude, accuracy.meters),
    timestamp = timestampInMillis.milliseconds,
)

/**
 * The timestamp is stored as whole milliseconds, and anything finer is dropped.
 */
internal fun TrackPoint.convertToDbType(): RecordedTrackPointDb = RecordedTrackPointDb(
    id = id,
    latitude = position.latitude,
    longitude = position.longitude,
    altitude = position.altitude,
    accuracy = position.accuracy.inMeters,
    timestampInMillis = timestamp.inWholeMilliseconds,
    tripId = tripId.rawValue,
)

/**
 * An end of 0 ms becomes Duration.ZERO, which PauseInterval treats as a pause that is still open.
 */
internal fun PauseIntervalDb.convert(): PauseInterval = PauseInterval(
    id = id,
    routeId = RecordedRouteId(tripId),
    startTimestamp = startTimestampInMillis.milliseconds,
    endTimestamp = endTimestampInMillis.milliseconds,
)

/**
 * An open pause is written with an end of 0, so it is still open when read back.
 */
internal fun PauseInterval.convertToDbType(): PauseIntervalDb = PauseIntervalDb(
    id = id,
    startTimestampInMillis = startTimestamp.inWholeMilliseconds,
    endTimestampInMillis = endTimestamp.inWholeMilliseconds,
    tripId = routeId.rawValue,
)
