/*
 * Sealed effect type whose only case, NavigateToMapToPick, carries no data.
 */
package pl.norririo.galmelia.offlinemaps.view.mapSettings.data

sealed class MapSettingsViewEffect {
    object NavigateToMapToPick : MapSettingsViewEffect()
}
