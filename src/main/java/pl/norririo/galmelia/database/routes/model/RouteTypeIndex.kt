/*
 * Defines the integer route-type codes 0 through 9 as compile-time constants in an interface
 * companion, used as RouteDb.routeType values.
 */
package pl.norririo.galmelia.database.routes.model

interface RouteTypeIndex {
	companion object {
		const val RecordedLocal = 0
		const val RecordedSent = 1
		const val SavedFromGalmelia = 2
		const val Online = 3
		const val SavedFromFile = 4
		const val SavedFromOfflineMap = 5
		const val MapAttachment = 6
		const val LoadedFromFile = 7
		const val SavedFromRoutePlanner = 8
		const val LoadedFromRoutePlanner = 9
	}
}
