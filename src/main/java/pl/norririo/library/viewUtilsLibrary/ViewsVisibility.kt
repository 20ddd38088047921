package pl.norririo.library.viewUtilsLibrary

import android.view.View

/** Shows or hides several views at once. */
fun showView(vararg views: View) = views.forEach { it.showView() }

fun hideView(vararg views: View) = views.forEach { it.hideView() }
