package pl.norririo.galmelia.search.data

import android.os.Bundle
import kotlinx.serialization.json.Json
import pl.norririo.galmelia.search.hint.Hint

// What a search on one screen hands the main map to show: a picked place, a typed query, or a
// request for the filter screen.
private const val POI_QUERY_RESULT_KEY = "searchPoiQueryResult"
private const val QUERY_RESULT_KEY = "searchQueryResult"
private const val OPEN_MORE_FILTERS_KEY = "searchOpenMoreFilters"

fun Bundle.putPoiQueryResult(poi: Hint.Poi): Bundle = apply {
    putString(POI_QUERY_RESULT_KEY, Json.encodeToString(Hint.serializer(), poi))
}

fun Bundle.getPoiQueryResult(): Hint.Poi? =
    getString(POI_QUERY_RESULT_KEY)?.let { Json.decodeFromString(Hint.serializer(), it) as? Hint.Poi }

fun Bundle.putQueryResult(query: String): Bundle = apply { putString(QUERY_RESULT_KEY, query) }

fun Bundle.getQueryResult(): String? = getString(QUERY_RESULT_KEY)

fun Bundle.putOpenMoreFilters(): Bundle = apply { putBoolean(OPEN_MORE_FILTERS_KEY, true) }

fun Bundle.shouldOpenMoreFilters(): Boolean = getBoolean(OPEN_MORE_FILTERS_KEY)
