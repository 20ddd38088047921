package pl.norririo.mapEngine.cameraUpdate

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds

/**
 * A camera move for a map engine. [animate] moves the camera over [duration] (or the default
 * duration); otherwise it jumps.
 */
sealed class CameraPositionUpdate {
    abstract val animate: Boolean
    abstract val duration: Duration?

    /** Center on [point] at [zoom]; with [dontZoomOut] a smaller zoom than the current one is ignored. */
    class ToPointZoom(
        val point: LatLng,
        val zoom: Double?,
        val dontZoomOut: Boolean = false,
        val tilt: Double? = null,
        val bearing: Double? = null,
        override val animate: Boolean = true,
        override val duration: Duration? = null,
        val paddingLeft: Int = 0,
        val paddingTop: Int = 0,
        val paddingRight: Int = 0,
        val paddingBottom: Int = 0,
    ) : CameraPositionUpdate() {
        val latLng: LatLng get() = point
    }

    /** Show all [points] with [padding] around them; nothing moves when there are no points. */
    class ToPointList(
        val points: List<LatLng>,
        val padding: Int = 0,
        val tilt: Double? = null,
        override val animate: Boolean = true,
        override val duration: Duration? = null,
    ) : CameraPositionUpdate() {
        val bounds: MapBounds? get() = MapBounds.fromOrNull(points)
    }

    class ToPointListCustomPadding(
        val points: List<LatLng>,
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
        val tilt: Double? = null,
        val animation: Boolean = true,
        override val duration: Duration? = null,
    ) : CameraPositionUpdate() {
        override val animate: Boolean get() = animation
        val bounds: MapBounds? get() = MapBounds.fromOrNull(points)
        val paddingLeft: Int get() = left
        val paddingTop: Int get() = top
        val paddingRight: Int get() = right
        val paddingBottom: Int get() = bottom
    }

    class ToPoint(
        val point: LatLng,
        val tilt: Double? = null,
        override val animate: Boolean = true,
        override val duration: Duration? = null,
    ) : CameraPositionUpdate() {
        val latLng: LatLng get() = point
    }

    /** Keeps the center and changes only the given attributes. */
    class WithAttributes(
        val tilt: Double? = null,
        val bearing: Double? = null,
        val zoom: Double? = null,
        val dontZoomOut: Boolean = false,
        val animation: Boolean = true,
        override val duration: Duration? = null,
        val paddingLeft: Int = 0,
        val paddingTop: Int = 0,
        val paddingRight: Int = 0,
        val paddingBottom: Int = 0,
    ) : CameraPositionUpdate() {
        override val animate: Boolean get() = animation
    }

    companion object {
        val defaultAnimationDuration: Duration = 1000.milliseconds
    }
}

/** Camera updates run one after another, each when the previous has finished. */
class CameraUpdateSequence(val updates: List<CameraPositionUpdate>)
