/*
 * Holds one cloud's view together with the state the container sets on it: an optional bound
 * marker, a LatLng whose presence controls visibility, and a vertical offset.
 */
package pl.norririo.androidMapEngine.cloud

import android.graphics.PointF
import android.view.ViewGroup
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.mapEngine.marker.AnchorType
import pl.norririo.mapEngine.marker.Marker

class CloudGroup internal constructor(
    val containerView: ViewGroup,
    /*
    Tag is a unique text for particular cloudGroup
     */
    val tag: String,
    val topMarginPolicy: ((marker: Marker?) -> Int)
) {
    internal var bindedMarker: Marker? = null
    internal var position: LatLng? = null
        set(value) {
            field = value
            if (value == null) containerView.hideView() else containerView.showView()
        }

    internal var topMargin = 0
    internal val hasPosition: Boolean
        get() = position != null

    fun onClick(onClick: () -> Unit) {
        containerView.onClick { onClick() }
    }

    /**
     * Equality and hash use the tag alone, which matches the container's one-group-per-tag rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudGroup) return false
        if (tag != other.tag) return false
        return true
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }

    internal fun moveTo(point: PointF?) {
        point ?: return
        // The move is posted so that width and height are measured first. The cloud is centred on
        // point.x, and its bottom sits at point.y plus topMargin. For example, width 200, height
        // 100, point (500,300) and margin -20 give x=400 and y=180.
        containerView.post {
            containerView.x = point.x - (containerView.width / 2)
            containerView.y = point.y - (containerView.height) + topMargin

        }
    }

    internal fun bindedMarkerDisappeared(remainingMarkers: List<Marker>): Boolean {
        val bindedMarker = bindedMarker ?: return false
        return !remainingMarkers.contains(bindedMarker)
    }

    companion object {
        /**
         * The cloud is lifted a third of the icon height for centred markers and two thirds
         * otherwise. An icon 60 high gives -20 or -40.
         */
        val defaultTopMarginPolicy: (Marker?) -> Int = { marker ->
            if (marker == null) {
                0
            } else if (marker.anchorType == AnchorType.CENTERED) {
                -(marker.iconHeight) / 3
            } else {
                -(marker.iconHeight * 2) / 3
            }
        }
    }
}
