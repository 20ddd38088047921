/*
 * One-time events the add-point screen sends to its view: a photo file to save to the gallery, a
 * permission check result, a missing-permission error, a save dialog, an ad or a request error.
 */
package pl.norririo.galmelia.wayPoints.addPoint.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import java.io.File

internal sealed class AddMyPointDetailViewEffect {
    class SaveInGallery(val photoFile: File) : AddMyPointDetailViewEffect()

    class HasFilePermissionInSettings(val hasPermission: Boolean) : AddMyPointDetailViewEffect()

    object NoPermissionError : AddMyPointDetailViewEffect()

    object ShowSaveDialog : AddMyPointDetailViewEffect()

    object ShowAd : AddMyPointDetailViewEffect()

    class ShowError(val requestFailure: RequestFailure) : AddMyPointDetailViewEffect()
}
