/*
 * Context and Fragment helpers for dp and sp pixel sizes, colours from resources and theme
 * attributes, toasts and the soft keyboard. The Fragment forms resolve their context and then call
 * the Context forms.
 */
package pl.norririo.library.viewUtilsLibrary

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * The result is truncated: at density 1.5, dip(3) is 4.5 px and returns 4.
 */
fun Context.dip(value: Int): Int = dipF(value).toInt()

fun Context.dipF(value: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics)

/**
 * Also scales by the user's font size setting, and stays a Float.
 */
fun Context.sp(value: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), resources.displayMetrics)

fun Context.loadColor(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

/**
 * The colour resource that a theme attribute points at.
 */
@ColorRes
fun Context.getAttrColorRes(@AttrRes attr: Int): Int {
    val value = TypedValue()
    // resolveRefs true follows references to the final value; resourceId is 0 when the attribute
    // holds a literal colour or is missing.
    theme.resolveAttribute(attr, value, true)
    return value.resourceId
}

/**
 * The colour a theme attribute resolves to.
 */
fun Context.loadColorAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    // A colour resource is loaded by its id; a literal colour comes from data, which is 0
    // (transparent) when nothing resolved.
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

/**
 * Plain function form for callers without extension syntax.
 */
@JvmName("loadColorAttrOf")
fun loadColorAttr(context: Context, @AttrRes attr: Int): Int = context.loadColorAttr(attr)

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

fun Context.toast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context.toast(@StringRes text: Int) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context.longToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

fun Context.longToast(@StringRes text: Int) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

/**
 * A view that is not attached has no window token, and then nothing is hidden.
 */
fun Context.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.showKeyboard() {
    // With no focused view the window's decor view is used, so the call still has a target.
    val focused = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * requireContext throws IllegalStateException when the fragment is not attached; the same holds
 * for every Fragment helper below.
 */
fun Fragment.dip(value: Int): Int = requireContext().dip(value)

fun Fragment.dipF(value: Int): Float = requireContext().dipF(value)

fun Fragment.loadColor(@ColorRes res: Int): Int = requireContext().loadColor(res)

fun Fragment.loadColorAttr(@AttrRes attr: Int): Int = requireContext().loadColorAttr(attr)

fun Fragment.toast(text: String) = requireContext().toast(text)

fun Fragment.toast(@StringRes text: Int) = requireContext().toast(text)

fun Fragment.longToast(text: String) = requireContext().longToast(text)

fun Fragment.longToast(@StringRes text: Int) = requireContext().longToast(text)

fun Fragment.hideKeyboard(view: View) = requireContext().hideKeyboard(view)

@JvmName("longToastIn")
fun longToast(context: Context, text: String) = context.longToast(text)
