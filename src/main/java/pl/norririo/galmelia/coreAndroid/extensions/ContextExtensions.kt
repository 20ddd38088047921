/*
 * Context extensions that hand work to other apps through intents. Two open a maps directions URL
 * built from a destination's coordinates, two share route links as plain text, and one forwards
 * compass accuracy values to a callback. The navigation helpers catch any throwable and show a
 * toast instead.
 */
package pl.norririo.galmelia.coreAndroid.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.sensor.CompassAccuracy
import pl.norririo.galmelia.coreAndroid.sensor.CompassAccuracySensorListener

fun Context.startGoogleMapNavigation(destLatLng: LatLng) {
    try {
        val googleMapsNavigationPrefix = "http://maps.google.com/maps?daddr="
        val latField = destLatLng.latitude
        val lonField = destLatLng.longitude
        // Coordinates are joined by a comma after daddr, so latitude 52.23 and longitude 21.01
        // give daddr=52.23,21.01.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$googleMapsNavigationPrefix$latField,$lonField"))
        startActivity(intent)
    } catch (e: Throwable) {
        toast(getString(R.string.no_google_maps))
    }
}

fun Context.startGoogleMapNavigationByCar(destLatLng: LatLng) {
    try {
        val googleMapsNavigationPrefix = "http://maps.google.com/maps?daddr="
        val latField = destLatLng.latitude
        val lonField = destLatLng.longitude
        // Only the appended mode=d parameter sets this URL apart from the one in
        // startGoogleMapNavigation.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$googleMapsNavigationPrefix$latField,$lonField&mode=d"))
        startActivity(intent)
    } catch (e: Throwable) {
        toast(getString(R.string.no_google_maps))
    }
}

fun Context.shareCommunityRoute(routeName: String, routeSlug: String) {
    val routeUrl = "http://www.routeshare.example/trasa/$routeSlug"
    val sendIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, routeName)
        // Html.fromHtml parses the URL as markup, and toString turns the result back into plain
        // text for the extra.
        putExtra(Intent.EXTRA_TEXT, Html.fromHtml(routeUrl).toString())
    }
    startActivity(sendIntent)
}

fun Context.sharePlannedRoute(routeName: String, routeUrl: String) {
    val url = "https://www.routeshare.example/moja-mapa/share/plannedRoute/$routeUrl"
    val shareIntent = Intent().apply {
        type = "text/plain"
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, url)
        putExtra(Intent.EXTRA_TITLE, routeName)
    }
    // A null chooser title leaves the title to the system.
    startActivity(Intent.createChooser(shareIntent, null))
}

fun Context.loadCompassAccuracy(valueLambda: (CompassAccuracy) -> Unit) {
    // The listener is not stored here, and each value it delivers goes straight to valueLambda.
    CompassAccuracySensorListener(this) {
        valueLambda(it)
    }
}
