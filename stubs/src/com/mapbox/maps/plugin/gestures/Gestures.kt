// Stand-in for the Mapbox Maps SDK (gestures plugin): the renderer is not rebuilt here.
// Listeners are stored on the MapboxMap; the stand-in MapView calls them on taps, long presses and drags.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.android.gestures.ShoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap

class GesturesSettings {
    var pinchToZoomEnabled: Boolean = true
    var doubleTapToZoomInEnabled: Boolean = true
    var pitchEnabled: Boolean = true
    var scrollEnabled: Boolean = true
    var rotateEnabled: Boolean = true
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

interface OnRotateListener {
    fun onRotateBegin(detector: RotateGestureDetector)
    fun onRotate(detector: RotateGestureDetector)
    fun onRotateEnd(detector: RotateGestureDetector)
}

interface OnShoveListener {
    fun onShoveBegin(detector: ShoveGestureDetector)
    fun onShove(detector: ShoveGestureDetector)
    fun onShoveEnd(detector: ShoveGestureDetector)
}

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: Point): Boolean
}

fun MapboxMap.getGesturesSettings(): GesturesSettings = gesturesSettings

fun MapboxMap.addOnMoveListener(listener: OnMoveListener) {
    moveListeners.add(listener)
}

fun MapboxMap.addOnRotateListener(listener: OnRotateListener) {
    rotateListeners.add(listener)
}

fun MapboxMap.addOnShoveListener(listener: OnShoveListener) {
    shoveListeners.add(listener)
}

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) {
    mapClickListeners.add(listener)
}

fun MapboxMap.addOnMapLongClickListener(listener: OnMapLongClickListener) {
    mapLongClickListeners.add(listener)
}
