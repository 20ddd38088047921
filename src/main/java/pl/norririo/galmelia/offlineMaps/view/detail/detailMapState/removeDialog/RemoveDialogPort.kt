/*
 * Host-side callback that RemoveMapDialog invokes when the user confirms map removal.
 */
package pl.norririo.galmelia.offlineMaps.view.detail.detailMapState.removeDialog

interface RemoveDialogPort {
    fun removeMap()
}
