package pl.norririo.galmelia.tripsDomain.plannedRoutes

import androidx.annotation.DrawableRes
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIcon

/** The planner's drawing of the route (an SVG the planner serves for each stored route). */
fun PlannedRouteDetailDTO.getMapPhotoUrl(): String =
    "https://services.planner.example/app/plannedRoutes/${id.asUuid()}/svg"

/** The activity drawable that stands for a planned route's icon. */
@DrawableRes
fun getIconResource(icon: PlannedRouteIcon): Int = when (icon) {
    PlannedRouteIcon.Hike, PlannedRouteIcon.Foot -> R.drawable.activity_1
    PlannedRouteIcon.CityBike, PlannedRouteIcon.Gravel -> R.drawable.activity_2
    PlannedRouteIcon.MtbBike -> R.drawable.activity_4
    PlannedRouteIcon.RoadBike -> R.drawable.activity_5
    PlannedRouteIcon.TrekkingBike -> R.drawable.activity_6
    PlannedRouteIcon.Piste -> R.drawable.activity_9
    PlannedRouteIcon.Unknown -> R.drawable.activity_1000
}
