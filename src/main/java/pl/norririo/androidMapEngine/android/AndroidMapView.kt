/*
 * Once the engine exists, hooks the cloud container to the map: each map move repositions the
 * clouds, and each map click hides them all when the flag allows. The click listener returns
 * false, so it reports the click as not handled.
 */
package pl.norririo.androidMapEngine.android

import android.graphics.Bitmap
import pl.norririo.androidMapEngine.cloud.CloudContainer
import pl.norririo.mapEngine.engine.BaseMapEngine
import pl.norririo.mapEngine.mapView.MapView

interface AndroidMapView : MapView<Bitmap> {
    val cloudContainer: CloudContainer

    override fun onEngineCreated(
        hideCloudsOnClick: Boolean,
        engine: BaseMapEngine<Bitmap, *, *, *, *>
    ) {
        initializeCloudContainer(hideCloudsOnClick = hideCloudsOnClick)
    }

    private fun initializeCloudContainer(hideCloudsOnClick: Boolean) {
        postOnMap {
            it.addOnMapMoveListener {
                cloudContainer.onMapMoved()
            }
            it.addOnMapClickListener {
                if (hideCloudsOnClick) {
                    cloudContainer.hideAllClouds()
                }
                false
            }
        }
    }
}
