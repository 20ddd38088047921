/*
 * Events the POI-adding screen reacts to; SavePoi bundles an empty-name flag, a success flag and
 * an optional throwable.
 */
package pl.norririo.galmelia.recordTrack.addPoi

import java.io.File

sealed class AddPoiViewEvent {
    class SaveInGallery(val photoFile: File): AddPoiViewEvent()
    class SavePoi(val emptyName: Boolean, val savedCorrectly: Boolean, val throwable: Throwable? = null) :
        AddPoiViewEvent()

    class HasFilePermissionInSettings(val hasPermission: Boolean) : AddPoiViewEvent()
    object NoPermissionError : AddPoiViewEvent()
    object ShowSaveDialog : AddPoiViewEvent()
}
