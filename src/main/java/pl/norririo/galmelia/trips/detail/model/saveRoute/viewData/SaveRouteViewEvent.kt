/*
 * One-off view event whose only case, CloseActivity, carries no data.
 */
package pl.norririo.galmelia.trips.detail.model.saveRoute.viewData

sealed class SaveRouteViewEvent {
    object CloseActivity : SaveRouteViewEvent()
}
