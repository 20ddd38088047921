/*
 * Holds the completed stamp and its group, both null in default until results fill them.
 */
package pl.norririo.galmelia.stamps.completed

import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.stamp.Stamp

data class CompletedStampViewState(
    val group: Stamps.Group? = null,
    val stamp: Stamp? = null
) {
    companion object {
        val default = CompletedStampViewState()
    }
}
