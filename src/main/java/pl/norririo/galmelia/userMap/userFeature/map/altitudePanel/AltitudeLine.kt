package pl.norririo.galmelia.userMap.userFeature.map.altitudePanel

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The line of the main map's altitude panel; the layout places it under the elevation button.
 */
class AltitudeLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
