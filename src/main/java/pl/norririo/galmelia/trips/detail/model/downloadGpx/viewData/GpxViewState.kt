package pl.norririo.galmelia.trips.detail.model.downloadGpx.viewData

/** The GPX download row: the PRO mark for planner routes and the missing-permission info. */
data class GpxViewState(
    val showProInfo: Boolean = false,
    val permissionInfoVisible: Boolean = false
)
