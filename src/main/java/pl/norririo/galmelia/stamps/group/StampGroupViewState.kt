/*
 * Screen state holding the current stamp group, null while none is loaded; default equals the
 * no-argument instance.
 */
package pl.norririo.galmelia.stamps.group

import pl.norririo.galmelia.stamps.Stamps

data class StampGroupViewState(val group: Stamps.Group? = null) {
    companion object {
        val default = StampGroupViewState(null)
    }
}
