package pl.norririo.galmelia.trips.search

import android.os.Bundle
import java.io.Serializable
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier

private const val START_MODIFIERS_KEY = "startModifiers"
private const val SEARCH_MODIFIERS_KEY = "searchModifiers"

/**
 * The filters (and query) a route search opens with, handed to the map in its intent's extras.
 */
data class StartModifiers(
    val modifiers: List<RouteRequestModifier>,
    val query: String? = null,
) : Serializable {
    fun toBundle(bundle: Bundle): Bundle = bundle.apply { putSerializable(START_MODIFIERS_KEY, this@StartModifiers) }
}

@Suppress("DEPRECATION")
fun Bundle.getStartModifiers(): StartModifiers? = getSerializable(START_MODIFIERS_KEY) as? StartModifiers

@Suppress("DEPRECATION")
fun Bundle.getSearchModifiers(): StartModifiers? = getSerializable(SEARCH_MODIFIERS_KEY) as? StartModifiers
