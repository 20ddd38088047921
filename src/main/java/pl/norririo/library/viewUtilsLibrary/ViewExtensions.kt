/*
 * Visibility, click, padding, colour, text and fade helpers for views. fadeIn and fadeOut work
 * together through the view's current animation: a fade-out is marked by its own class, so fadeIn
 * can find it and detach its end listener. The colour helpers resolve through the Context
 * extensions.
 */
package pl.norririo.library.viewUtilsLibrary

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

/**
 * Hides the view but keeps its space in the layout.
 */
fun View.evanesceView() {
    visibility = View.INVISIBLE
}

/**
 * false means GONE, not INVISIBLE, so the view gives up its space.
 */
fun View.setVisibilityBoolean(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Replaces any click listener the view already had.
 */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/**
 * One click action for several views.
 */
fun compoundClick(vararg views: View, action: (View) -> Unit) {
    // The action receives the clicked view, so one handler can tell the views apart.
    views.forEach { it.onClick(action) }
}

@JvmName("compoundClickAll")
fun Array<out View>.compoundClick(action: (View) -> Unit) {
    forEach { it.onClick(action) }
}

fun View.setTopPadding(top: Int) {
    // Keeps left, right and bottom as they are; these are absolute sides, not start and end.
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

fun View.dip(value: Int): Int = context.dip(value)

fun View.dipF(value: Int): Float = context.dipF(value)

fun View.loadColor(@ColorRes res: Int): Int = context.loadColor(res)

fun View.loadColorAttr(@AttrRes res: Int): Int = context.loadColorAttr(res)

/**
 * Default fade length, in milliseconds.
 */
private const val fadeDuration = 300L

/** A fade-out, whose end hides the view; fadeIn stops one that is still running. */
private class FadeOutAnimation(duration: Long) : AlphaAnimation(1f, 0f) {
    init {
        this.duration = duration
    }
}

/**
 * Shows the view with a fade; does nothing when it is already shown and not fading out.
 */
fun View.fadeIn(duration: Long = fadeDuration) {
    val running = animation
    // A view in the middle of a fade-out is still VISIBLE, so it falls through and fades back in;
    // any other visible case returns, including a null or non-fade-out animation.
    if (visibility == View.VISIBLE && (running !is FadeOutAnimation || running.hasEnded())) return
    // Detaching the listener keeps the interrupted fade-out's end from hiding the view again.
    running?.setAnimationListener(null)
    visibility = View.VISIBLE
    startAnimation(AlphaAnimation(0f, 1f).apply { this.duration = duration })
}

/**
 * Hides the view with a fade; gone = false keeps its space in the layout.
 */
fun View.fadeOut(gone: Boolean = true, duration: Long = fadeDuration) {
    // GONE and INVISIBLE views are left alone, but a view in the middle of a fade-in is VISIBLE
    // and fades out.
    if (visibility != View.VISIBLE) return
    val animation = FadeOutAnimation(duration)
    animation.setAnimationListener(OnEndAnimationListener {
        visibility = if (gone) View.GONE else View.INVISIBLE
    })
    startAnimation(animation)
}

/** Fades the view out and then runs onEnd (which hides it as the caller wants). */
fun View.fadeOut(onEnd: () -> Unit) {
    // Unlike the other fadeOut, this one checks no visibility and hides nothing itself.
    startAnimation(FadeOutAnimation(fadeDuration).apply {
        setAnimationListener(OnEndAnimationListener(onEnd))
    })
}

class OnEndAnimationListener(private val onEnd: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit
    override fun onAnimationEnd(animation: Animation?) = onEnd()
    override fun onAnimationRepeat(animation: Animation?) = Unit
}

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

fun TextView.setTextColorResource(@ColorRes res: Int) {
    setTextColor(context.loadColor(res))
}

fun TextView.setTextColorAttrResource(@AttrRes res: Int) {
    setTextColor(context.loadColorAttr(res))
}

fun ImageView.setTintColorResource(@ColorRes res: Int) {
    imageTintList = ColorStateList.valueOf(context.loadColor(res))
}

fun ImageView.setTintColorAttrResource(@AttrRes res: Int) {
    imageTintList = ColorStateList.valueOf(context.loadColorAttr(res))
}

fun TextView.setHtml(html: String?) {
    // null is shown as empty text; compact mode separates blocks with single line breaks.
    text = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
}

/**
 * Each call adds another watcher, and none is ever removed. onChanged gets the whole text after
 * each edit, or an empty string for a null Editable.
 */
fun TextView.onTextChanged(onChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            onChanged(s?.toString().orEmpty())
        }
    })
}

fun loadColor(context: android.content.Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)
