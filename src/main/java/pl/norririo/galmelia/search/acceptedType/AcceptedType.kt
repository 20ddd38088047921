package pl.norririo.galmelia.search.acceptedType

import pl.norririo.galmelia.search.hint.Hint

/** Which kinds of hints a search lists. */
enum class AcceptedType {
    ALL,
    POI;

    fun accepts(hint: Hint) = this == ALL || hint is Hint.Poi
}
