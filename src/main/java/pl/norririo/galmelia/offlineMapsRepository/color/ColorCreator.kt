/*
 * Declares a contract that maps a numeric id to an IntegerColor.
 */
package pl.norririo.galmelia.offlineMapsRepository.color

import pl.norririo.galmelia.core.color.IntegerColor

interface ColorCreator {
    fun getColorForId(id: Number): IntegerColor
}
