/*
 * Converts a SearchHints value to and from an object whose "data" field holds an array of hints,
 * delegating each element to HintJsonAdapter. Reading drops elements for which the hint adapter
 * returns null. It then inserts, after each location hint, a nearby hint derived from it. Writing
 * passes every hint back to the hint adapter, which emits nothing for nearby hints.
 */
package pl.norririo.galmelia.searchRepository.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import pl.norririo.library.units.distance.kilometers
import pl.norririo.galmelia.searchDomain.Hint
import pl.norririo.galmelia.searchDomain.LocationHint
import pl.norririo.galmelia.searchDomain.NearbyTheLocationHint
import pl.norririo.galmelia.searchDomain.SearchHints

object SearchHintsJsonAdapter : JsonAdapter<SearchHints>() {

	@FromJson
	override fun fromJson(jsonReader: JsonReader): SearchHints {
		// If "data" never appears, hints is still uninitialized when used below, and that access
		// throws.
		lateinit var hints: List<Hint>
		jsonReader.beginObject()
		while (jsonReader.hasNext()) {
			when (jsonReader.nextName()) {
				"data" -> hints = readHintsFromJson(jsonReader)
				else -> jsonReader.skipValue()
			}
		}
		jsonReader.endObject()

		return buildList {
			hints.forEach { hint ->
				add(hint)
				// Each location hint is followed by a "nearby" hint built from its neighborhood distances
				if (hint is LocationHint) {
					val neighborhood = hint.neighborhood
					// The neighborhood needs at least two entries: an empty one throws
					// NoSuchElementException and a one-element one throws
					// IndexOutOfBoundsException. For [5, 20], the nearby hint gets 5 km and 20 km.
					add(NearbyTheLocationHint(hint.name, neighborhood.first().kilometers, neighborhood[1].kilometers, hint.position))
				}
			}

		}.let(::SearchHints)
	}

	private fun readHintsFromJson(reader: JsonReader): List<Hint> = buildList {
		reader.beginArray()
		while (reader.hasNext()) {
			// The continue skips null results, so objects with an unknown or missing type vanish
			// from the list.
			add(HintJsonAdapter.fromJson(reader) ?: continue)
		}
		reader.endArray()
	}


	@ToJson
	override fun toJson(writer: JsonWriter, hint: SearchHints?) {
		// A null value writes nothing at all, not even a JSON null.
		if (hint != null) {
			writer.beginObject()
			writer.name("data")
			writeHintsArray(writer, hint)
			writer.endObject()
		}

	}

	private fun writeHintsArray(writer: JsonWriter, searchHints: SearchHints) {
		writer.beginArray()
		searchHints.hints.forEach { HintJsonAdapter.toJson(writer, it) }
		writer.endArray()
	}


}
