package pl.norririo.galmelia.tripsDomain.filter.options

import pl.norririo.galmelia.tripsDomain.request.RouteRequestBuilder

/**
 * The modifiers of a trip search: one of each type. Adding a modifier replaces the one of its type,
 * and each change is applied to the request builder.
 */
class TripRequestModifiers(private val modifiers: List<RouteRequestModifier>) {

    fun addModifiers(toAdd: List<RouteRequestModifier>, builder: RouteRequestBuilder): List<RouteRequestModifier> {
        val result = modifiers.toMutableList()
        toAdd.forEach { modifier ->
            result.removeAll { it.modifierType == modifier.modifierType }
            modifier.applyTo(builder)
            result += modifier
        }
        return result
    }

    fun removeModifiers(toRemove: List<RouteRequestModifier>, builder: RouteRequestBuilder): List<RouteRequestModifier> {
        toRemove.forEach { it.cancelFrom(builder) }
        return modifiers.filterNot { it in toRemove }
    }
}
