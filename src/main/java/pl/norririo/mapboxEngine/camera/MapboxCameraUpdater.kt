/*
 * Moves a Mapbox camera to a CameraPositionUpdate, either instantly or with a fly animation, and
 * reports progress to an optional CameraUpdateListener. The update is first turned into camera
 * options using the caller's padding. Animated moves go through flyTo, whose animator events are
 * forwarded to the listener, and a shared flag records whether the listener asked to cancel.
 */
package pl.norririo.mapboxEngine.camera

import android.animation.Animator
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.cameraUpdate.CameraUpdateListener
import pl.norririo.mapboxEngine.converter.toCameraUpdate

internal class MapboxCameraUpdater(
    private val mapboxMap: MapboxMap
) {
    fun update(
        update: CameraPositionUpdate,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int,
        onFinishedListener: CameraUpdateListener?,
        onCancelCallback: (() -> Unit)?
    ) {
        val cameraPositionUpdate = update
        val cameraUpdateListener = onFinishedListener
        val onFinished = onCancelCallback
        // EdgeInsets takes top, left, bottom, right, so the left, top, right, bottom parameters
        // are reordered here.
        val globalEdgeInsets = EdgeInsets(
            paddingTop.toDouble(),
            paddingLeft.toDouble(),
            paddingBottom.toDouble(),
            paddingRight.toDouble()
        )
        val cameraOptions = cameraPositionUpdate.toCameraUpdate(
            mapboxMap = mapboxMap,
            globalEdgeInsets = globalEdgeInsets
        )
        // When the conversion returns null, the call returns silently and neither the listener nor
        // the final callback is invoked.
        if (cameraOptions != null) {
            if (cameraPositionUpdate.animate) {
                // cancelCurrentUpdate sets this flag. The cancel callback given at start also
                // cancels the animator, and onAnimationEnd reports the flag.
                val isCancelRef = Ref.BooleanRef()
                fun cancelCurrentUpdate() {
                    isCancelRef.element = true
                }
                mapboxMap.flyTo(
                    cameraOptions,
                    MapAnimationOptions.Builder()
                        .duration(
                            duration = cameraPositionUpdate.wholeAnimationDurationMillis()
                        )
                        .animatorListener(
                            object : Animator.AnimatorListener {

                                // A cancel request that is already flagged is enforced again here,
                                // so a repeating animator stops at its next cycle.
                                override fun onAnimationRepeat(animation: Animator) {
                                    if (isCancelRef.element) {
                                        animation.cancel()
                                    }
                                }

                                // Android calls onAnimationEnd after onAnimationCancel as well, so
                                // a cancelled move reports both. isCancelled is true only when the
                                // cancel action from onAnimationStart was used, not when the
                                // animator was stopped some other way.
                                override fun onAnimationEnd(animation: Animator) {
                                    cameraUpdateListener?.proceedFinishAnimation(
                                        isCancelled = isCancelRef.element
                                    )
                                    onFinished?.invoke()
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    cameraUpdateListener?.proceedCancelAnimation()
                                }

                                // The listener gets its cancel action only once the animation has
                                // started, so it cannot cancel before that point.
                                override fun onAnimationStart(animation: Animator) {
                                    cameraUpdateListener?.proceedStartAnimation(
                                        cancelAnimation = {
                                            cancelCurrentUpdate()
                                            animation.cancel()
                                        }
                                    )
                                }
                            }
                        )
                        .build()
                )
            }else {
                // Without animation the camera jumps at once and only the final callback runs. The
                // listener receives no start, cancel or finish event.
                mapboxMap.setCamera(cameraOptions)
                onFinished?.invoke()
            }
        }

    }

    // Update duration plus 200 ms, or the default animation duration
    private fun CameraPositionUpdate.wholeAnimationDuration() : Duration{
        // For example, a 500 ms duration gives 700 ms, while a null duration uses the default
        // without the extra 200 ms.
        return this.duration?.let{
            it + 200.toDuration(DurationUnit.MILLISECONDS)
        } ?: CameraPositionUpdate.defaultAnimationDuration
    }

    /**
     * The animation builder takes whole milliseconds, so any fraction of a millisecond is dropped.
     */
    private fun CameraPositionUpdate.wholeAnimationDurationMillis() : Long{
        return this.wholeAnimationDuration().inWholeMilliseconds
    }
}
