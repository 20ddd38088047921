package pl.norririo.galmelia.map.longClick.cloud

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance

/**
 * The actions of a map point's cloud (long click, found place, my point), handed on by the screen
 * that shows it.
 */
interface CloudClickListener {
    fun addMyPoint(position: LatLng, name: String?)

    fun cannotAddMyPoint(isLoggedIn: Boolean)

    fun navigateFrom(position: LatLng, name: String?)

    fun navigateBetween(position: LatLng, name: String?)

    fun navigateTo(position: LatLng, name: String?)

    fun checkWeather(position: LatLng)

    fun joinProToCheckWeather()

    fun searchNearby(position: LatLng, name: String?, radius: Distance)

    fun openProScreen()
}
