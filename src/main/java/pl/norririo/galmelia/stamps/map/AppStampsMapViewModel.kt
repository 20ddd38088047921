/*
 * Wraps the stamps map model and suspend permission helper in a ViewModel, beside mutable camera
 * and back-handling state.
 */
package pl.norririo.galmelia.stamps.map

import androidx.lifecycle.ViewModel
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.mapEngine.cameraUpdate.CameraPosition

class AppStampsMapViewModel(val model: StampsMapViewModel, val permissions: SuspendPermissions) :
    ViewModel() {

    /**
     * Null until a camera position is stored.
     */
    var lastCameraPosition: CameraPosition? = null
    var closeOnBack: Boolean = false
}
