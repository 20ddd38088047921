package pl.norririo.galmelia.trips.detail.model.exportPhotos.viewData

/** The storage permission the export needs was refused. */
sealed class PermissionViewEvent {
    object NoPermission : PermissionViewEvent()
}
