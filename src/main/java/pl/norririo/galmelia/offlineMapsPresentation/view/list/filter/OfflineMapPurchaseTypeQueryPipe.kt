/*
 * Filter step that keeps elements whose purchase type equals the given one; the fixed tag means
 * adding another instance replaces the previous one.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.filter

import pl.norririo.galmelia.offlineMapsDomain.state.MapPurchaseType

internal class OfflineMapPurchaseTypeQueryPipe(
    private val purchaseType: MapPurchaseType,
) : OfflineMapsPipe() {
    override val tag: String
        get() = Companion.tag

    override fun passThrough(
        elements: List<OfflineMapFilterElement>,
    ) = elements.filter { it.state.mapPurchaseType == purchaseType }

    companion object {
        const val tag = "payment_query"
    }
}
