/*
 * Listens for window insets on a root view and keeps the location button and scale bar clear of
 * the system bars. It also pads the navigation drawer and publishes each received inset set as
 * LiveData. Every inset dispatch runs applyInsets, which finds the views on root, so they must
 * already be in its hierarchy by then.
 */
package pl.norririo.galmelia.vectorTiles.map

import android.view.ViewGroup
import android.view.WindowInsets
import androidx.lifecycle.MutableLiveData
import com.github.pengrad.mapscaleview.MapScaleView
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.galmelia.coreAndroid.insets.Insets
import pl.norririo.galmelia.vectorTiles.R

class OsmDataMapInsets constructor() : MutableLiveData<Insets>() {

    fun listenForInsets(root: ViewGroup, navigationDrawerRoot: ViewGroup) {

        root.setOnApplyWindowInsetsListener { _, insets ->

            applyInsets(insets, navigationDrawerRoot, root)
        }
    }

    private fun applyInsets(
        insets: WindowInsets,
        navigationDrawerRoot: ViewGroup,
        root: ViewGroup
    ): WindowInsets {

        val context = root.context

        // The cast assumes the button's parent gives it margin layout params; other params would
        // throw here.
        root.findViewById<UserLocationButton>(R.id.user_map_location_button).apply {

            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Each margin is an 8dp base, converted by dip, plus the system inset on that
                // side.
                topMargin = dip(context, 8) + insets.systemWindowInsetTop
                rightMargin = dip(context, 8) + insets.systemWindowInsetRight
            }

        }

        root.findViewById<MapScaleView>(R.id.scale_bar).apply {

            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = dip(context, 16) + insets.systemWindowInsetBottom
            }
        }


        // The drawer gets only vertical padding, matching the top and bottom system insets.
        navigationDrawerRoot.setPadding(
            0,
            insets.systemWindowInsetTop,
            0,
            insets.systemWindowInsetBottom
        )

        // Uses postValue rather than setValue, so the Insets value reaches observers
        // asynchronously.
        postValue(Insets(insets))

        // Returned unchanged, so the insets pass on as received.
        return insets
    }

}
typealias VectorTilesMapInsets = OsmDataMapInsets
