// Stand-in for the Mapbox Maps SDK (camera animation): the renderer is not rebuilt here.
// flyTo moves the stand-in camera over the given duration with a plain ValueAnimator.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

class MapAnimationOptions private constructor(
    val duration: Long?,
    val animatorListener: Animator.AnimatorListener?
) {
    class Builder {
        private var duration: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun animatorListener(listener: Animator.AnimatorListener) = apply { animatorListener = listener }
        fun build() = MapAnimationOptions(duration, animatorListener)
    }
}

private const val DEFAULT_DURATION_MILLIS = 1000L

fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
    animateCamera(
        cameraOptions,
        animationOptions?.duration ?: DEFAULT_DURATION_MILLIS,
        animationOptions?.animatorListener
    )
}
