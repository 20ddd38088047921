/*
 * Lists the purchase states of a map, each tied to an integer code that fromInt maps back to a
 * state.
 */
package pl.norririo.galmelia.offlineMapsDomain.state

enum class MapPurchaseType(val intValue: Int) {
    FREE(1),
    BOUGHT(2),
    NOT_AVAILABLE(3),
    TO_BUY(4);

    companion object {
        /**
         * Throws on any code not listed.
         */
        fun fromInt(intValue: Int): MapPurchaseType =
            values().firstOrNull { it.intValue == intValue }
                ?: throw IllegalArgumentException("Couldn't find MapPurchaseType for $intValue")
    }
}
