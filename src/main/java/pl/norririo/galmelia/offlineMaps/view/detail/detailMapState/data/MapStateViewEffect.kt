/*
 * One-off view events as a sealed hierarchy, so `when` over its cases can be exhaustive.
 */
package pl.norririo.galmelia.offlineMaps.view.detail.detailMapState.data

sealed class MapStateViewEffect {
    object NavigateToUserMap : MapStateViewEffect()
}
