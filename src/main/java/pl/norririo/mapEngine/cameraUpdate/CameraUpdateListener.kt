package pl.norririo.mapEngine.cameraUpdate

/** Follows an animated camera update. */
interface CameraUpdateListener {
    /** The animation started; [cancelAnimation] stops it. */
    fun proceedStartAnimation(cancelAnimation: () -> Unit)

    fun proceedCancelAnimation()

    fun proceedFinishAnimation(isCancelled: Boolean)
}
