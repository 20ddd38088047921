package pl.norririo.galmelia.coreAndroid.screen

import android.content.Context
import android.util.AttributeSet
import android.view.MenuInflater
import com.google.android.material.bottomappbar.BottomAppBar
import pl.norririo.galmelia.coreAndroid.R

/**
 * The bottom bar of the drawer screens: its navigation button (the menu icon) opens the drawer.
 */
class GalmeliaBottomAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BottomAppBar(context, attrs) {

    init {
        setNavigationIcon(R.drawable.ic_menu)
    }

    /** Shows the map button on the bar; [onMapClick] runs when it is pressed. */
    fun initMapMenu(menuInflater: MenuInflater, onMapClick: () -> Unit) {
        menu.clear()
        menuInflater.inflate(R.menu.menu_left_map, menu)
        setOnMenuItemClickListener {
            onMapClick()
            true
        }
    }
}
