/*
 * Declares a contract for turning an integer-encoded color into an IntegerColor.
 */
package pl.norririo.galmelia.offlineMapsRepository.color

import pl.norririo.galmelia.core.color.IntegerColor

interface ColorParser {
    fun hexIntToColor(hexInt: Int) : IntegerColor
}
