/*
 * Models the three things a preview can show, each case carrying that item's details.
 */
package pl.norririo.galmelia.myMap.state

import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.shared.model.CommunityRouteDetail

/**
 * Being sealed, a when over these cases can cover all three without an else branch.
 */
sealed class PreviewType {

  data class PlannedRoute(val route: PlannedRouteDetailDTO) : PreviewType()

  data class CommunityRoute(val route: CommunityRouteDetail) : PreviewType()

  data class Place(val place: MyMapPoint) : PreviewType()
}
