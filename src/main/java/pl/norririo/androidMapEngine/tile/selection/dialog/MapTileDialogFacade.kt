/*
 * Shows map tile choices in a bottom sheet dialog built from a layout resource. show suspends
 * while the factory builds rows, hands them to MapTileSelection, then shows the dialog and wires
 * the close button. Picking a tile can dismiss the dialog before the caller's callback runs.
 */
package pl.norririo.androidMapEngine.tile.selection.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import pl.norririo.androidMapEngine.R
import pl.norririo.androidMapEngine.tile.id.MapTileId
import pl.norririo.androidMapEngine.tile.row.MapTileRow
import pl.norririo.androidMapEngine.tile.row.factory.MapTileFactory
import pl.norririo.androidMapEngine.tile.selection.MapTileSelection
import pl.norririo.library.viewUtilsLibrary.onClick

class MapTileDialogFacade(
    private val dismissOnTileChange: Boolean = true,
    private val layoutRes: Int = R.layout.dialog_map_tile
) {

    suspend fun show(
        context: Context,
        factory: MapTileFactory,
        availableTiles: List<MapTileId>,
        selectedTile: MapTileId,
        onSelectionChange: (MapTileRow) -> Unit
    ) {
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(layoutRes)
        // This throws if the layout has no view with this id.
        val layout = dialog.findViewById<ViewGroup>(R.id.tile_dialog_root)!!
        val tiles = createTilesToShow(context, availableTiles, factory)
        MapTileSelection(
            layout,
            tiles,
            selectedTile
        ).render { tile ->
            if (dismissOnTileChange) dialog.dismiss()
            // When dismissOnTileChange is set, the dialog is already dismissed before this runs.
            onSelectionChange(tile)
        }
        dialog.show()
        layout.findViewById<View>(R.id.close_button).onClick { dialog.dismiss() }
    }

    private suspend fun createTilesToShow(
        context: Context,
        availableTiles: List<MapTileId>,
        factory: MapTileFactory
    ): List<MapTileRow> {
        // Ids for which the factory returns null are dropped, and a repeated id keeps its first
        // row. For example, ids [A, B, A] with no nulls give rows for A and B.
        return availableTiles.mapNotNull { tileId -> factory.create(context, tileId) }
            .distinctBy { tile -> tile.id }
    }

}
