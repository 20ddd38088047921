// Stand-in for the Mapbox Maps SDK (location component plugin): the renderer is not rebuilt here.
// Plain holders of the puck and settings the code sets; nothing is drawn from them.
package com.mapbox.maps.plugin.locationcomponent

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.PuckBearingSource

class LocationPuck2D(
    var topImage: Drawable? = null,
    var bearingImage: Drawable? = null
)

class LocationComponentPlugin {
    var locationPuck: LocationPuck2D? = null
    var enabled: Boolean = false
}

class LocationComponentSettings2 {
    var showAccuracyRing: Boolean = false
    var accuracyRingColor: Int = 0
    var puckBearingSource: PuckBearingSource = PuckBearingSource.HEADING
}

class LocationComponentPlugin2 {
    var enabled: Boolean = false
    val settings2 = LocationComponentSettings2()
    fun updateSettings2(block: LocationComponentSettings2.() -> Unit) {
        settings2.block()
    }
}

val MapView.location: LocationComponentPlugin
    get() = plugins.getOrPut("location") { LocationComponentPlugin() } as LocationComponentPlugin

val MapView.location2: LocationComponentPlugin2
    get() = plugins.getOrPut("location2") { LocationComponentPlugin2() } as LocationComponentPlugin2

/** A puck of a plain dot; with bearing, the same dot again as the bearing image. */
fun LocationComponentPlugin.createDefault2DPuck(context: Context, withBearing: Boolean = false): LocationPuck2D {
    val dot = ContextCompat.getDrawable(context, android.R.drawable.presence_online)
    return LocationPuck2D(
        topImage = dot,
        bearingImage = if (withBearing) ContextCompat.getDrawable(context, android.R.drawable.presence_online) else null
    )
}
