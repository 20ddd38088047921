package pl.norririo.androidMapEngine.tile.selection

import android.view.View
import com.google.android.material.radiobutton.MaterialRadioButton
import pl.norririo.androidMapEngine.tile.id.MapTileId
import pl.norririo.androidMapEngine.tile.row.MapTileRow

/** The tile picker's radio buttons, one a tile row, each with its own view id. */
class TileRadioButtonMap(private val buttons: Map<MapTileRow, MaterialRadioButton>) {

    init {
        buttons.values.forEach { if (it.id == View.NO_ID) it.id = View.generateViewId() }
    }

    fun allRadioButtons(): List<MaterialRadioButton> = buttons.values.toList()

    fun getTileByRadioId(radioId: Int): MapTileRow = buttons.entries.first { it.value.id == radioId }.key

    /** View.NO_ID when no row has the tile, so nothing is checked. */
    fun getRadioIdByTileId(tileId: MapTileId): Int =
        buttons.entries.firstOrNull { it.key.id == tileId }?.value?.id ?: View.NO_ID
}
