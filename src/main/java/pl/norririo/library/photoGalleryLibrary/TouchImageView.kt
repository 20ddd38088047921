/*
 * Pinch and drag are kept in zoomMatrix, which is laid on top of a base matrix that fits the
 * drawable centred in the view. Every change rebuilds the image matrix from both. currentScale
 * tracks the zoom on its own so it can be clamped and so dragging works only when zoomed in.
 */
package pl.norririo.library.photoGalleryLibrary

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view the user can pinch to zoom (1x to 4x) and drag; a double tap resets the zoom.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val minScale = 1f
    private val maxScale = 4f
    private var currentScale = 1f
    private val zoomMatrix = Matrix()
    private var baseMatrix = Matrix()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamped, then turned into a relative step: at 3.5x with a gesture factor of 1.5 the
            // new scale is 5.25, clamped to 4, so the matrix is scaled by 4 / 3.5, about 1.14,
            // around the fingers.
            val newScale = (currentScale * detector.scaleFactor).coerceIn(minScale, maxScale)
            val factor = newScale / currentScale
            currentScale = newScale
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At 1x the image already fits, so a drag is ignored.
            if (currentScale <= minScale) return false
            // The detector's distances are the previous minus the current position, hence the
            // negation.
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            resetZoom()
            return true
        }
    })

    fun resetZoom() {
        currentScale = minScale
        zoomMatrix.reset()
        applyMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetZoom()
    }

    private fun applyMatrix() {
        val drawable = drawable ?: return
        if (width == 0 || height == 0) return
        // The base matrix fits the image inside the view, centred; the zoom goes on top of it.
        baseMatrix = Matrix().apply {
            // Fits the whole image: a 2000x2000 drawable in a 1000x500 view gets min(0.5, 0.25) =
            // 0.25, becomes 500x500 and is shifted 250 px right to centre it.
            val scale = minOf(width.toFloat() / drawable.intrinsicWidth, height.toFloat() / drawable.intrinsicHeight)
            setScale(scale, scale)
            postTranslate(
                (width - drawable.intrinsicWidth * scale) / 2f,
                (height - drawable.intrinsicHeight * scale) / 2f
            )
        }
        scaleType = ScaleType.MATRIX
        imageMatrix = Matrix(baseMatrix).apply { postConcat(zoomMatrix) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Returning true keeps the rest of each gesture coming to this view.
        return true
    }
}
