package pl.norririo.galmelia.map.calibrate

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The main map's compass calibration hint; the layout places it and the screen shows or hides it.
 */
class CalibrateCompassView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
