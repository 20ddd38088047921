/*
 * Callback the remove dialog uses to have its host perform map removal.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.removeDialog

interface RemoveDialogPort {

    fun removeMap()
}
