/*
 * Converts search hints to and from JSON objects with Moshi, choosing the hint kind by the
 * object's "type" string. On reading, the type is found on a peeked copy of the reader. One reader
 * function per kind then consumes the real object field by field, and an unknown or absent type is
 * skipped and yields null. On writing, each supported kind has one writer function that emits its
 * fields plus the matching type string, while the other kinds and null emit nothing.
 */
package pl.norririo.galmelia.searchRepository.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.kilometers
import pl.norririo.galmelia.core.extensions.skipNameAndValue
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.searchDomain.ActivityHint
import pl.norririo.galmelia.searchDomain.Hint
import pl.norririo.galmelia.searchDomain.LocationHint
import pl.norririo.galmelia.searchDomain.MapHint
import pl.norririo.galmelia.searchDomain.NearbyTheLocationHint
import pl.norririo.galmelia.searchDomain.RouteHint
import pl.norririo.galmelia.searchDomain.TextHint
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType

object HintJsonAdapter : JsonAdapter<Hint>() {
	/**
	 * These "type" values are both matched when reading and written when writing, so changing one
	 * stops JSON written with the old value from being recognised.
	 */
	private const val activityType = "activity"
	private const val tripType = "route"
	private const val mapType = "map"
	private const val locationType = "location"


	@FromJson
	override fun fromJson(jsonReader: JsonReader): Hint? {
		// The type is read from a peeked copy, so the original reader still starts at the object
		val reader = jsonReader.peekJson()

		// getType consumes only the peeked copy, so each reader function below must start with
		// beginObject on the untouched original.
		return when (getType(reader)) {
			activityType -> readActivityHint(jsonReader)
			mapType -> readMapHint(jsonReader)
			tripType -> readTripHint(jsonReader)
			locationType -> readLocationHint(jsonReader)
			else -> skipUnknown(jsonReader)
		}

	}

	/**
	 * Consumes the whole object so the caller can continue at the next array element, and returns
	 * null so the caller can drop it.
	 */
	private fun skipUnknown(reader: JsonReader): Hint? {
		reader.beginObject()
		while (reader.hasNext()) {
			reader.skipNameAndValue()
		}
		reader.endObject()
		return null
	}

	private fun readTripHint(reader: JsonReader): RouteHint {
		var id = 0
		lateinit var name: String
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.nextName()) {
				"id" -> id = reader.nextInt()
				"name" -> name = reader.nextString()
				else -> reader.skipValue()
			}
		}
		reader.endObject()
		// An id that is missing or equal to 0 throws IllegalArgumentException, and a missing name
		// throws UninitializedPropertyAccessException when it is read on the return line.
		if (id == 0) {
			throw IllegalArgumentException()
		}
		return RouteHint(GalmeliaRouteId(id), name)
	}


	private fun readLocationHint(reader: JsonReader): LocationHint {

		lateinit var name: String
		var neighborhood: List<Int> = emptyList()
		var radius: Distance? = null
		// Double.MIN_VALUE marks a coordinate that was never read, and the checks after the loop
		// throw IllegalStateException for it.
		var latitude: Double = Double.MIN_VALUE
		var longitude: Double = Double.MIN_VALUE

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.nextName()) {
				"latitude" -> latitude = reader.nextDouble()
				"longitude" -> longitude = reader.nextDouble()
				"radius" -> radius = reader.nextDouble().kilometers
				"name" -> name = reader.nextString()
				"neighborhood" -> neighborhood = buildList {
					// Reads every integer of the array in order; if the field is absent, the list
					// stays empty.
					reader.beginArray()
					while (reader.hasNext()) {
						add(reader.nextInt())
					}
					reader.endArray()
				}

				else -> reader.skipValue()
			}
		}
		reader.endObject()

		check(latitude != Double.MIN_VALUE)
		check(longitude != Double.MIN_VALUE)
		// A missing radius makes the !! throw NullPointerException, and a missing name throws when
		// it is accessed here.
		return LocationHint(name, radius!!, BaseLatLngAlt(latitude, longitude), neighborhood)
	}

	private fun readActivityHint(reader: JsonReader): ActivityHint {
		var id = 0
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.nextName()) {
				"id" -> id = reader.nextInt()
				else -> reader.skipValue()
			}
		}
		reader.endObject()
		// If the id is missing, 0 is passed to findById.
		return ActivityHint(ActivityType.findById(id))
	}

	private fun readMapHint(reader: JsonReader): MapHint {
		var id = 0L
		lateinit var code: String
		lateinit var name: String
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.nextName()) {
				"id" -> id = reader.nextLong()
				"code" -> code = reader.nextString()
				"name" -> name = reader.nextString()
				else -> reader.skipValue()
			}
		}
		reader.endObject()
		// Follows the same rule as route hints: an id of 0 or a missing id throws
		// IllegalArgumentException, and a missing code or name throws when accessed.
		if (id == 0L) {
			throw IllegalArgumentException()
		}
		return MapHint(id, code, name)
	}

	/**
	 * Fields before "type" are skipped, and the function returns as soon as "type" is read,
	 * leaving the rest of the peeked copy unread. Without a type, the object is closed and null
	 * sends fromJson to skipUnknown.
	 */
	private fun getType(reader: JsonReader): String? {
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.nextName()) {
				"type" -> return reader.nextString()
				else -> reader.skipValue()
			}
		}
		reader.endObject()
		return null
	}


	@ToJson
	override fun toJson(writer: JsonWriter, hint: Hint?) {
		// Nearby hints, text hints and null write nothing, so inside an array they leave no
		// element. Nearby hints are rebuilt from location hints by SearchHintsJsonAdapter on read.
		when (hint) {
			is RouteHint -> writeTripHint(writer, hint)
			is LocationHint -> writeLocationHint(writer, hint)
			is ActivityHint -> writeActivityHint(writer, hint)
			is MapHint -> writeMapHint(writer, hint)
			is NearbyTheLocationHint -> {}
			is TextHint -> {}
			null -> {}
		}


	}

	private fun writeTripHint(writer: JsonWriter, hint: RouteHint) {
		writer.beginObject()

		// Writes the raw integer id that readTripHint reads back with nextInt.
		writer.name("id").value(hint.id.rawValue)

		writer.name("name").value(hint.name)

		// The type field can come after the other fields because reading finds it by scanning the
		// peeked copy.
		writer.name("type").value(tripType)

		writer.endObject()
	}

	private fun writeMapHint(writer: JsonWriter, hint: MapHint) {
		writer.beginObject()
		writer.name("id").value(hint.id)
		writer.name("code").value(hint.code)
		writer.name("name").value(hint.name)
		writer.name("type").value(mapType)
		writer.endObject()
	}

	private fun writeActivityHint(writer: JsonWriter, hint: ActivityHint) {
		writer.beginObject()
		writer.name("id").value(hint.activityType.id)
		writer.name("type").value(activityType)
		writer.endObject()
	}

	private fun writeLocationHint(writer: JsonWriter, hint: LocationHint) {
		writer.beginObject()
		writer.name("name").value(hint.name)
		writer.name("type").value(locationType)
		// Radius is written in kilometers, the unit readLocationHint applies with .kilometers, and
		// the neighborhood integers below round-trip unchanged.
		writer.name("radius").value(hint.radius.inKilometers)
		writer.name("latitude").value(hint.position.latitude)
		writer.name("longitude").value(hint.position.longitude)
		writer.name("neighborhood").beginArray()
		hint.neighborhood.forEach { writer.value(it) }
		writer.endArray()
		writer.endObject()
	}

}
