/*
 * Turns each map tile row into a padded radio button and shows the buttons in the radio group
 * under root. It reports the row whose button the user checks. The buttons are made once, at
 * construction. render clears the group, adds the buttons at full width, checks the button for the
 * selected tile, and only then attaches the listener.
 */
package pl.norririo.androidMapEngine.tile.selection

import android.view.ViewGroup
import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import pl.norririo.androidMapEngine.R
import pl.norririo.androidMapEngine.tile.id.MapTileId
import pl.norririo.androidMapEngine.tile.row.MapTileRow
import pl.norririo.library.viewUtilsLibrary.dip

class MapTileSelection(
    private val root: ViewGroup,
    private val tiles: List<MapTileRow>,
    private val selectedTile: MapTileId
) {

    /**
     * This runs during construction, so the buttons exist before render. If two rows are equal
     * keys, associate keeps the later one.
     */
    private val map = createTileButtonsMap()

    fun render(onSelectionChange: (MapTileRow) -> Unit) {
        val group = setupTileGroup()
        map.allRadioButtons().forEach { materialRadioButton ->
            group.addView(materialRadioButton)
            (materialRadioButton.layoutParams as ViewGroup.MarginLayoutParams).let { marginLayoutParams ->
                marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Reassigning the edited params makes the view apply the full-width setting.
                materialRadioButton.layoutParams = marginLayoutParams
            }
        }
        checkSelectedTile(group)
        // The listener is set after the initial check so that check does not reach
        // onSelectionChange.
        setupRadioChangeListener(group, onSelectionChange)
    }

    private fun setupRadioChangeListener(
        group: RadioGroup,
        onSelectionChange: (MapTileRow) -> Unit
    ) {
        group.setOnCheckedChangeListener { _, id ->
            onSelectionChange(map.getTileByRadioId(id))
        }
    }

    private fun checkSelectedTile(group: RadioGroup) {
        group.check(map.getRadioIdByTileId(selectedTile))
    }

    private fun setupTileGroup(): RadioGroup {
        return root.findViewById<RadioGroup>(R.id.tile_radio_group)
            .apply { removeAllViews() }
    }

    private fun createTileButtonsMap(): TileRadioButtonMap {
        return TileRadioButtonMap(
            tiles.map { tileRow ->
                tileRow to tileRow.asRadioButton()
            }.associate { it }
        )
    }

    private fun MapTileRow.asRadioButton(): MaterialRadioButton {
        val context = root.context
        return MaterialRadioButton(context, null).apply {
            text = this@asRadioButton.text.getText(context)
            isChecked = this@asRadioButton.id == selectedTile
            val padding = context.dip(10)
            setPadding(padding, padding, padding, padding)
            this@asRadioButton.textColor?.let { setTextColor(it) }
        }
    }

}
