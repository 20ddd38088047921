// Stand-in for the loading-button library (not served): a button that shows progress while busy,
// with the members the app calls.
package com.github.leandroborgesferreira.loadingbutton.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.github.leandroborgesferreira.loadingbutton.presentation.State

open class CircularProgressButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    var spinningBarColor: Int = 0
    var spinningBarWidth: Float = 0f
    var paddingProgress: Float = 0f
    var state: State = State.BEFORE_DRAW
        private set
    private var idleText: CharSequence? = null

    override fun onDraw(canvas: Canvas) {
        if (state == State.BEFORE_DRAW) state = State.IDLE
        super.onDraw(canvas)
    }

    /**
     * Unlike the library, which morphs the button into a spinning circle, this stub only swaps the
     * text for an ellipsis and disables the button.
     */
    fun startAnimation() {
        if (state == State.PROGRESS) return
        idleText = text
        text = "…"
        isEnabled = false
        state = State.PROGRESS
    }

    fun revertAnimation() {
        text = idleText ?: text
        isEnabled = true
        setCompoundDrawables(null, null, null, null)
        state = State.IDLE
    }

    fun doneLoadingAnimation(fillColor: Int, bitmap: Bitmap) {
        setBackgroundColor(fillColor)
        text = ""
        setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(resources, bitmap), null, null, null)
        state = State.DONE
    }

    fun dispose() {
        if (state == State.PROGRESS) revertAnimation()
    }
}
