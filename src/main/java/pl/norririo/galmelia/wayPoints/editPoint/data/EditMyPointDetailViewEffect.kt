/*
 * Defines the screen's effects, kept apart from the load and send states; most are plain objects,
 * and three carry data: a permission Boolean, the photo File for SaveInGallery, or a
 * RequestFailure.
 */
package pl.norririo.galmelia.wayPoints.editPoint.data

import java.io.File
import pl.norririo.library.mvvm.architecture.error.RequestFailure

internal sealed class EditMyPointDetailViewEffect {
    object ShowSaveDialog : EditMyPointDetailViewEffect()
    object EmptyPosition : EditMyPointDetailViewEffect()
    object EmptyName : EditMyPointDetailViewEffect()
    class HasFilePermissionInSettings(val hasPermission: Boolean) : EditMyPointDetailViewEffect()
    class SaveInGallery(val photoFile: File) : EditMyPointDetailViewEffect()
    object NoPermissionError : EditMyPointDetailViewEffect()
    class ShowError(val requestFailure: RequestFailure) : EditMyPointDetailViewEffect()
}
