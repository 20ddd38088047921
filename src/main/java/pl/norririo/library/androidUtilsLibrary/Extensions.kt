/*
 * Wraps common platform calls as extensions on Context, Fragment, Activity, View and Service. They
 * launch activities and services by reified class, and build implicit intents for the dialer,
 * browser, e-mail and image sharing. They also read system services, configuration and permissions
 * that depend on the SDK level, and change orientation, status bar icons and layout params. Each
 * function stands alone, and the Fragment variants route through requireContext() to the Context
 * versions.
 */
package pl.norririo.library.androidUtilsLibrary

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.util.Locale

import pl.norririo.library.kotlinUtils.languages.Language

/**
 * Lines below start an activity of the reified type
 */
inline fun <reified T : AppCompatActivity> Context.startActivity() {
    // T::class.java is usable only because the function is inline with a reified type parameter;
    // the Intent carries no extras or flags.
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T : AppCompatActivity> Context.startActivityWithBundle(bundle: Bundle) {
    // putExtras copies the bundle's entries into the Intent, so an empty bundle launches the same
    // way as startActivity<T>().
    startActivity(Intent(this, T::class.java).putExtras(bundle))
}

inline fun <reified T : AppCompatActivity> Fragment.startActivity() {
    // requireContext() throws IllegalStateException when the fragment is not attached, so call
    // this only while it is attached.
    requireContext().startActivity<T>()
}

inline fun <reified T : AppCompatActivity> Fragment.startActivityWithBundle(bundle: Bundle) {
    requireContext().startActivityWithBundle<T>(bundle)
}

/**
 * Check's if device is connected via Wifi
 * @return true if is connected via Wifi, otherwise false
 */
fun Context.isConnectedViaWiFi(): Boolean {
    // Reports whether the Wi-Fi radio is enabled, read through the application context's
    // WifiManager; it does not check whether a network is actually joined.
    return (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled
}

fun Context.isConnectedToInternet(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
    // With no active network, activeNetworkInfo is null, and the comparison with true turns that
    // null into false.
    return activeNetwork?.isConnectedOrConnecting == true


}

val Context.notificationManager
    get():NotificationManager= getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

fun Context.openDialer(phone: String) {
    val intent = Intent(Intent.ACTION_DIAL)
    // The number is appended to the tel: scheme unchanged, and ACTION_DIAL only fills in the
    // dialer without placing the call.
    intent.data = Uri.parse("tel:$phone")
    startActivity(intent)
}

fun Context.openBrowser(url: String) {
    var finalUrl = url
    if (!finalUrl.startsWith("http://") && !finalUrl.startsWith("https://")) finalUrl = "http://$finalUrl"
    val i = Intent(Intent.ACTION_VIEW)
    i.data = Uri.parse(finalUrl)
    startActivity(i)
}

fun Context.openEmail(email: String) {
    val intent = Intent(Intent.ACTION_SEND)
    // The message/rfc822 type limits the chooser to mail apps, and EXTRA_EMAIL is passed as an
    // array even for one recipient.
    intent.type = "message/rfc822"
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    startActivity(intent)
}

inline fun <reified T : Service> Context.startServiceWithBundle(bundle: Bundle) {
    val serviceIntent = Intent(this, T::class.java)
    serviceIntent.putExtras(bundle)
    startService(serviceIntent)
}

fun Context.shareImage(uri: Uri) {
    Intent(Intent.ACTION_SEND).also {
        it.putExtra(Intent.EXTRA_STREAM, uri)
        // The read grant lets the receiving app open a content URI without holding its own
        // permission for it.
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        it.type = "image/*"
        startActivity(it)
    }
}


fun Context.isPortrait(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

fun Context.isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun Context.isDevelop(): Boolean {
    // Tests the FLAG_DEBUGGABLE bit of the application flags; the infix and binds tighter than !=,
    // so the mask is applied before the comparison.
    return applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}


fun FragmentActivity.lockOnPortrait() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

fun FragmentActivity.lockOnLandscape() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}

fun FragmentActivity.releaseOrientationLock() {
    // UNSPECIFIED returns orientation control to the system, undoing lockOnPortrait or
    // lockOnLandscape.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}

/**
 * Sets status bar text is black color
 * @see [setLightStatusBarIcons]
 */
fun Activity.setDarkStatusBarIcons() {
    // A light status bar appearance draws dark icons and text, which is why this sets true.
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
}

/**
 * Sets status bar text is white color
 * @see [setDarkStatusBarIcons]
 */
fun Activity.setLightStatusBarIcons() {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
}

inline fun View.updateLayoutMargins(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    // The cast throws if the view's params are not MarginLayoutParams, for example when the parent
    // layout uses plain LayoutParams.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    block(params)
    // The params are assigned back rather than only mutated, so the view requests a new layout
    // with the changed margins.
    layoutParams = params
}

@Suppress("UNCHECKED_CAST")
inline fun <T : ViewGroup.LayoutParams> View.updateLayoutParams(block: T.() -> Unit) {
    // T is not reified, so this cast is unchecked at this point, and the caller must pick the type
    // the parent layout actually uses.
    val lp = layoutParams as T
    block(lp)
    layoutParams = lp
}



/**
 * Checks background location permission on Android 10 and above
 * @return true if the permission is granted or not required on this sdk
 */
fun Context.isBackgroundLocationPermissionGranted(): Boolean {
    // Below Android 10 there is no separate background location permission, so the check is
    // skipped and true is returned.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )
    else true
}

/**
 * Checks if device is in power save mode
 * @return true - power save mode is on, false - power save mode is off or unknown
 */
val Context.isPowerSaveMode: Boolean
    get() = (getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode ?: false

fun Service.startForegroundCompat(id: Int, notification: Notification, foregroundServiceType: Int) {
    //foreground service types are supported from Android 10
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        // The overload that takes a service type exists only from Q; older versions call the
        // two-argument form and ignore foregroundServiceType.
        startForeground(
            id,
            notification,
            foregroundServiceType
        )
    else
        startForeground(
            id,
            notification
        )
}

fun getCurrentLanguage(): Language {
    // Only the language part of the default locale is used, for example "pl" from pl_PL; when
    // fromCode returns null, ENGLISH is used.
    val langCode = Locale.getDefault().language
    return Language.Companion.fromCode(langCode) ?: Language.ENGLISH
}
