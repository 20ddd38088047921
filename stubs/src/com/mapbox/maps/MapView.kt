// Stand-in for the Mapbox Maps SDK (the map view): the renderer is not rebuilt here.
// A plain FrameLayout (so views such as map clouds can be put over it) that draws a light background, holds its MapboxMap and plugins, and turns a tap
// into annotation/map clicks, a long press into map long clicks and a one-finger drag into a camera pan, calling the stored listeners.
package com.mapbox.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.annotation.annotations

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val mapboxMap: MapboxMap = MapboxMap(this)

    /** Plugins by name, made on first use by their accessors. */
    val plugins: HashMap<String, Any> = hashMapOf()

    // The host's lifecycle: the stand-in has no renderer to start, stop or free.
    fun onStart() = Unit
    fun onStop() = Unit
    fun onLowMemory() = Unit
    fun onDestroy() = Unit

    private var moving = false
    private var movePointers = 1

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val pixel = ScreenCoordinate(e.x.toDouble(), e.y.toDouble())
            if (annotations.clickAt(pixel, tapMargin())) return true
            val point = mapboxMap.coordinateForPixel(pixel)
            return mapboxMap.mapClickListeners.toList().any { it.onMapClick(point) }
        }

        override fun onLongPress(e: MotionEvent) {
            val point = mapboxMap.coordinateForPixel(ScreenCoordinate(e.x.toDouble(), e.y.toDouble()))
            mapboxMap.mapLongClickListeners.toList().any { it.onMapLongClick(point) }
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!mapboxMap.gesturesSettings.scrollEnabled) return false
            movePointers = e2.pointerCount
            val detector = MoveGestureDetector(movePointers)
            if (!moving) {
                moving = true
                mapboxMap.moveListeners.toList().forEach { it.onMoveBegin(detector) }
            }
            val consumed = mapboxMap.moveListeners.toList().map { it.onMove(detector) }.any { it }
            if (!consumed) {
                val state = mapboxMap.cameraState
                val center = mapboxMap.pixelForCoordinate(state.center)
                val newCenter = mapboxMap.coordinateForPixel(
                    ScreenCoordinate(center.x + distanceX, center.y + distanceY)
                )
                mapboxMap.applyCamera(CameraOptions.Builder().center(newCenter).build())
            }
            return true
        }
    })

    init {
        setBackgroundColor(BACKGROUND)
        setWillNotDraw(false)
        isClickable = true
    }

    private fun tapMargin() = 16 * resources.displayMetrics.density.toDouble()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestureDetector.onTouchEvent(event)
        if ((event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) && moving) {
            moving = false
            val detector = MoveGestureDetector(movePointers)
            mapboxMap.moveListeners.toList().forEach { it.onMoveEnd(detector) }
            mapboxMap.notifyIdle()
        }
        return handled || super.onTouchEvent(event)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        annotations.draw(canvas)
    }

    private companion object {
        val BACKGROUND = Color.rgb(0xEE, 0xF0, 0xE6)
    }
}
