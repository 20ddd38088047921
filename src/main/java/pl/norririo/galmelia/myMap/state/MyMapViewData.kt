/*
 * Comparators that sort planned routes, community routes and places. Each type gets a newest-first
 * order by timestamp and an alphabetical order by name, with names passed through
 * removePolishSignsAndLowerCase before comparing.
 */
package pl.norririo.galmelia.myMap.state

import java.util.Comparator

import pl.norririo.galmelia.core.textFilter.removePolishSignsAndLowerCase

/**
 * The arguments are swapped so later timestamps sort first: createdAt 2000 ms comes before 1000
 * ms.
 */
val plannedRouteAddTimeComparator = Comparator<PlannedRouteView> { o1, o2 ->
    compareValues(o2.plannedRoute.createdAt.toEpochMilliseconds(), o1.plannedRoute.createdAt.toEpochMilliseconds())
}

val plannedRouteNameComparator = Comparator<PlannedRouteView> { o1, o2 ->
    compareValues(o1.plannedRoute.name.removePolishSignsAndLowerCase(), o2.plannedRoute.name.removePolishSignsAndLowerCase())
}


val communityRouteAddTimeComparator = Comparator<CommunityRouteView> { o1, o2 ->
    compareValues(o2.pinnedDate.toEpochMilliseconds(),
        o1.pinnedDate.toEpochMilliseconds())
}

val communityRouteNameComparator = Comparator<CommunityRouteView> { o1, o2 ->
    compareValues(o1.communityRoute.name.removePolishSignsAndLowerCase(),
        o2.communityRoute.name.removePolishSignsAndLowerCase())
}

/**
 * Compares createdAt values directly rather than as epoch milliseconds, still newest first.
 */
val placeAddTimeComparator = Comparator<PlaceView> { o1, o2 ->
    compareValues(o2.place.createdAt, o1.place.createdAt)
}

val placeNameComparator = Comparator<PlaceView> { o1, o2 ->
    compareValues(o1.place.name.removePolishSignsAndLowerCase(), o2.place.name.removePolishSignsAndLowerCase())
}
