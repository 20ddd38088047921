/*
 * Pairs platform WindowInsets with an optional extra Inset. The four system window insets are
 * copied into plain Int properties once, at construction.
 */
package pl.norririo.galmelia.coreAndroid.insets

import android.view.WindowInsets

data class Insets(val windowInsets: WindowInsets, val additionalInsets: Inset? = null) {
    val systemWindowInsetBottom: Int = windowInsets.systemWindowInsetBottom
    val systemWindowInsetTop: Int = windowInsets.systemWindowInsetTop
    val systemWindowInsetRight: Int = windowInsets.systemWindowInsetRight
    val systemWindowInsetLeft: Int = windowInsets.systemWindowInsetLeft
}
