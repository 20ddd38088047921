/*
 * Marks a found route either as new to save or as updating one by UUID.
 */
package pl.norririo.galmelia.userMap.findRoute.bottomPanel.viewData

import java.util.UUID

sealed class FoundRouteType {

    data object ToSave : FoundRouteType()

    data class ToUpdate(val uuid: UUID) : FoundRouteType()

}
