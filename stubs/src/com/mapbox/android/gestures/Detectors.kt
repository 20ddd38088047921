// Stand-in for the Mapbox Maps SDK (gesture detectors): the renderer is not rebuilt here.
// Only what the project's code calls: the number of pointers of the gesture.
package com.mapbox.android.gestures

open class ProgressiveGesture(val pointersCount: Int)

class MoveGestureDetector(pointersCount: Int) : ProgressiveGesture(pointersCount)

class RotateGestureDetector(pointersCount: Int) : ProgressiveGesture(pointersCount)

class ShoveGestureDetector(pointersCount: Int) : ProgressiveGesture(pointersCount)
