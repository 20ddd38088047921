/*
 * Sorts items by the id inside each item's MapId. Items with equal ids keep their original order.
 */
package pl.norririo.galmelia.offlineMapsPresentation.extensions

import pl.norririo.galmelia.mapDomain.MapId

fun <T> Iterable<T>.sortedByMapId(
    selector: (T) -> MapId,
): List<T> {

    val comparator = compareBy<T> {
        selector(it).id
    }

    return sortedWith(comparator = comparator)
}
