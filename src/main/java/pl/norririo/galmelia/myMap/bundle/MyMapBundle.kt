package pl.norririo.galmelia.myMap.bundle

import android.os.Bundle
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

private const val MY_MAP_ID = "MY_MAP_ID"
private const val MY_MAP_PLANNED_ROUTE_ID = "MY_MAP_PLANNED_ROUTE_ID"
private const val OPEN_ADD_NEW_POINT = "OPEN_ADD_NEW_POINT"

/** The map a screen or dialog works on. */
fun Bundle.putMyMapId(id: MyMapId): Bundle = apply { putString(MY_MAP_ID, id.asString()) }

fun Bundle.getMyMapId(): MyMapId? = getString(MY_MAP_ID)?.let(::MyMapId)

val Bundle.myMapId: MyMapId?
    @JvmName("myMapIdOf")
    get() = getMyMapId()

/** Asks the user map to show the given planned route. */
fun Bundle.putMyMapPlannedRouteId(id: PlannedRouteId): Bundle = apply { putString(MY_MAP_PLANNED_ROUTE_ID, id.asString()) }

fun Bundle.getMyMapPlannedRouteId(): PlannedRouteId? = getString(MY_MAP_PLANNED_ROUTE_ID)?.let(::PlannedRouteId)

/** Whether the user map is asked to open the add-place screen. */
fun shouldOpenAddNewPoint(bundle: Bundle): Boolean = bundle.getBoolean(OPEN_ADD_NEW_POINT)
