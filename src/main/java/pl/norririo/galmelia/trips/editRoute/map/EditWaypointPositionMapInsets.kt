package pl.norririo.galmelia.trips.editRoute.map

import pl.norririo.galmelia.trips.editRoute.addWaypoint.AddWaypointInsets

/** The map screen's insets are laid out as the add-waypoint screen's are. */
typealias EditWaypointPositionMapInsets = AddWaypointInsets
