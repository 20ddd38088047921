/*
 * Keeps view-based clouds (CloudGroups) pinned to map coordinates, either at a plain LatLng or
 * bound to a marker. Groups are created once per tag and inflated into one overlay FrameLayout.
 * Map moves come in through onMapMoved, and clustering results through clusteringFinished. Both
 * turn stored LatLngs into screen points with the injected pointMapper, then move or hide groups.
 * Each show call and each real hide is reported to the registered CloudListeners.
 */
package pl.norririo.androidMapEngine.cloud

import android.graphics.PointF
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import pl.norririo.mapboxEngine.R
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.mapEngine.listeners.ClusterFinishedListener
import pl.norririo.mapEngine.marker.Marker

class CloudContainer(
    root: ViewGroup,
    private val pointMapper: (LatLng?) -> PointF?
) :
    ClusterFinishedListener {
    private val context = root.context
    private val layoutInflater = LayoutInflater.from(context)

    private val mutableGroups = mutableListOf<CloudGroup>()
    val groups: List<CloudGroup> = mutableGroups

    /**
     * The overlay is created and added to root only when first needed, at the first new group.
     * Clipping is off so a cloud can extend past the overlay's bounds.
     */
    private val cloudContainer: FrameLayout by lazy {
        FrameLayout(context).also {
            root.addView(it)
            it.clipChildren = false
            it.clipToPadding = false
        }
    }

    // listeners
    private val cloudListeners = mutableListOf<CloudListener>()

    fun onMapMoved() {
        // Hidden groups pass a null position to pointMapper, and if the result is null, moveTo
        // leaves that view where it is.
        val groupsWithPositions: List<Pair<PointF?, CloudGroup>> =
            mutableGroups.map { pointMapper(it.position) to it }
        groupsWithPositions.forEach { (position, cloudGroup) -> cloudGroup.moveTo(position) }
    }

    fun showCloud(cloudGroup: CloudGroup, position: LatLng) {
        cloudGroup.bindedMarker = null
        cloudGroup.position = position
        // A free-standing cloud gets the policy's value for no marker, which is 0 with the default
        // policy.
        cloudGroup.topMargin = cloudGroup.topMarginPolicy(null)
        cloudGroup.moveTo(pointMapper(position))
        notifyCloudShowed(cloudGroup)
    }

    fun showCloud(cloudGroup: CloudGroup, marker: Marker) {
        cloudGroup.bindedMarker = marker
        cloudGroup.position = marker.position
        cloudGroup.topMargin = cloudGroup.topMarginPolicy(marker)
        cloudGroup.moveTo(pointMapper(marker.position))
        notifyCloudShowed(cloudGroup)
    }

    fun hideCloud(cloudGroup: CloudGroup) {
        cloudGroup.bindedMarker = null
        // Listeners hear only about groups that were visible, so hiding the same group twice
        // notifies once.
        if (cloudGroup.position != null) {
            cloudGroup.position = null
            notifyCloudHidden(cloudGroup)
        }
    }

    fun isCloudVisible(cloudGroup: CloudGroup) = cloudGroup.position != null

    fun createCloudGroup(
        layoutId: Int,
        tag: String,
        topMarginPolicy: (marker: Marker?) -> Int = CloudGroup.defaultTopMarginPolicy
    ): CloudGroup {
        // Tags are unique: a known tag returns the existing group and ignores the new layout and
        // policy.
        val existingGroup = groups.find { it.tag == tag }
        if (existingGroup != null) {
            return existingGroup
        }
        val cloudFrame = layoutInflater.inflate(layoutId, cloudContainer, false) as ViewGroup
        cloudContainer.addView(cloudFrame)
        cloudFrame.hideView()
        val cloudGroup = CloudGroup(
            cloudFrame,
            tag,
            topMarginPolicy
        )
        mutableGroups.add(cloudGroup)
        // The frame starts 400px up and hidden. The posted block runs after layout, and by then
        // showCloud may have given the group a position. If so, the frame is shown and placed; if
        // not, it stays hidden.
        cloudFrame.translationY = -400f
        cloudFrame.post {
            cloudFrame.translationY = 0f
            if (!cloudGroup.hasPosition) {
                cloudFrame.hideView()
                return@post
            }
            cloudFrame.showView()
            cloudGroup.moveTo(pointMapper(cloudGroup.position))
        }
        return cloudGroup
    }

    fun hideAllClouds() {
        groups.forEach { hideCloud(it) }
    }

    // listeners
    fun addCloudListener(cloudListener: CloudListener) {
        cloudListeners.add(cloudListener)
    }

    fun addCloudListener(
        onCloudHidden: (CloudGroup) -> Unit = {},
        onCloudShowed: (CloudGroup) -> Unit = {}
    ) {
        cloudListeners.add(object : CloudListener() {
            override fun onCloudHidden(cloudGroup: CloudGroup) {
                onCloudHidden(cloudGroup)
            }

            override fun onCloudShowed(cloudGroup: CloudGroup) {
                onCloudShowed(cloudGroup)
            }
        })
    }

    fun removeCloudListener(cloudListener: CloudListener) {
        cloudListeners.remove(cloudListener)
    }

    private fun notifyCloudShowed(cloudGroup: CloudGroup) {
        cloudListeners.forEach { it.onCloudShowed(cloudGroup) }
    }

    private fun notifyCloudHidden(cloudGroup: CloudGroup) {
        cloudListeners.forEach { it.onCloudHidden(cloudGroup) }
    }

    override fun clusteringFinished(remainingMarkers: List<Marker>) {
        // Only groups bound to a marker that is missing from remainingMarkers are hidden. Groups
        // shown at a plain LatLng are untouched.
        mutableGroups.filter { it.bindedMarkerDisappeared(remainingMarkers) }.forEach { hideCloud(it) }
    }
}
