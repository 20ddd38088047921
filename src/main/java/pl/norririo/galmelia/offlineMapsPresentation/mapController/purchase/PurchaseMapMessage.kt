/*
 * Picks the bought or not-bought message once, when the object is built, with the map name filled
 * in. Each call to show displays that message as a toast on the given context.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapController.purchase

import android.content.Context
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.galmelia.coreAndroid.R

internal class PurchaseMapMessage(
    success: Boolean,
    mapName: String,
    private val context: Context,
) {

    private val message: String = when(success) {
        true -> context.getString(R.string.map_was_bought, mapName)
        false -> context.getString(R.string.msg_map_was_not_bought, mapName)
    }

    fun show() {
        context.toast(message)
    }
}
