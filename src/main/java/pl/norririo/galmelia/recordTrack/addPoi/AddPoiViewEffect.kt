/*
 * Sealed set of one-shot effects for an add-point-of-interest screen. Some carry a photo file, a
 * permission flag or the outcome of a save.
 */
package pl.norririo.galmelia.recordTrack.addPoi

import java.io.File

sealed class AddPoiViewEffect {
    object ShowSaveDialog : AddPoiViewEffect()
    class SaveInGallery(val photoFile: File) : AddPoiViewEffect()
    class HasFilePermissionInSettings(val hasPermission: Boolean) : AddPoiViewEffect()
    /**
     * throwable defaults to null, so a result built without one carries no error.
     */
    class SavePoi(val emptyName: Boolean, val savedCorrectly: Boolean, val throwable: Throwable? = null) : AddPoiViewEffect()
    object NoPermissionError : AddPoiViewEffect()
}
