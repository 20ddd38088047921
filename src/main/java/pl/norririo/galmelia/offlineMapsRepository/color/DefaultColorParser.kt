/*
 * Implements ColorParser by passing the integer unchanged to IntegerColor.fromHexInt.
 */
package pl.norririo.galmelia.offlineMapsRepository.color

import pl.norririo.galmelia.core.color.IntegerColor

class DefaultColorParser : ColorParser {
    override fun hexIntToColor(hexInt: Int) : IntegerColor {
        return IntegerColor.fromHexInt(hexInt)
    }
}
