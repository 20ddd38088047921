/*
 * Maps route trait DTOs to parts, spans the whole route and groups parts by name, biggest share
 * first.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription

import pl.norririo.galmelia.shared.dto.RouteTraitDTO

class PartMapper(descriptionValue: List<RouteTraitDTO>) {
    /**
     * Each DTO's onIndexes must be non-empty; only its first and last index form the range.
     */
    private val parts = descriptionValue.map { dto ->
        PartOfTheRoute(
            text = dto.name,
            range = IntRange(start = dto.onIndexes.first(), endInclusive = dto.onIndexes.last()),
            color = dto.color
        )
    }

    /**
     * Spans from the first part's start to the last part's end; an empty list throws.
     */
    val wholeRange = IntRange(start = parts.first().range.first, endInclusive = parts.last().range.last)

    // Largest share of the route first; unknown parts count as zero.
    val groupedParts = parts
        .groupBy { it.text }
        .toList()
        .sortedByDescending { (text, value) ->
            if (text == "Unknown" || text == "Nieznane") 0.0 else PartPercentage.from(value, wholeRange).asDouble()
        }
        .toMap()
}
