/*
 * Snap helper that aligns RecyclerView items to the start edge. It uses a fling-size fraction of 5
 * and a scroll speed of 70 ms per inch.
 */
package pl.norririo.galmelia.coreAndroid.view

import android.view.Gravity
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

class GalmeliaSnapHelper : GravitySnapHelper(Gravity.START) {

    init {
        setMaxFlingSizeFraction(5f)
        setScrollMsPerInch(70f)
    }
}
