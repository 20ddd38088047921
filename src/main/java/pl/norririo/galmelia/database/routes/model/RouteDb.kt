/*
 * Holds one route's stored fields: ids, text, rating, place, distance, duration, elevation, user
 * data and timestamps. Every field has a default, so it can be built with no arguments. Only
 * activityId is renamed for Room, to column activity_id.
 */
package pl.norririo.galmelia.database.routes.model

import androidx.room.ColumnInfo

/**
 * As a data class, equality and copy cover every constructor field; routeType defaults to
 * RouteTypeIndex.RecordedLocal, which is 0.
 */
data class RouteDb(
	var id: Int = 0,
	var trackId: Int = 0,
	var recordedRouteId: Int = 0,
	@ColumnInfo(name = "activity_id")
	var activityId: Int = 0,

	var name: String = "",
	var slug: String = "",
	var description: String = "",

	var rating: Double = 0.0,
	var score: Double = 0.0,
	var recommended: Boolean = false,
	var isOfficialRoute: Boolean = false,

	var thumbId: Int = 0,
	var country: String = "",
	var province: String = "",
	var city: String = "",

	var isPublic: Boolean = false,

	var distance: Double = 0.0,
	var durationInSec: Int = 0,
	var level: Int = 0,

	var userId: Int = 0,
	var userName: String? = null,
	var userLogin: String = "",

	var addDateTimestampSec: Long = 0,
	var modificationDateTimestampSec: Long = 0,

	var latitude: Double = 0.0,
	var longitude: Double = 0.0,

	var speedAvg: Double = 0.0,

	var elevationDelta: Double = 0.0,
	var elevationUp: Double = 0.0,
	var elevationDown: Double = 0.0,
	var startTimestampInSec: Long = 0,

	var routeType: Int = RouteTypeIndex.RecordedLocal,
	var thumbPath: String = ""
)
