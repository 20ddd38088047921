/*
 * Holds validation errors for adding a waypoint, with one list of FieldErrors for each submitted
 * field from route to photo.
 */
package pl.norririo.galmelia.tripsRepository.response.addWayPoint

import pl.norririo.galmelia.coreAndroid.network.FieldErrors

class AddWayPointErrors(
    val route_id: List<FieldErrors>,
    val name: List<FieldErrors>,
    val category_id: List<FieldErrors>,
    val latitude: List<FieldErrors>,
    val longitude: List<FieldErrors>,
    val description: List<FieldErrors>,
    val photo: List<FieldErrors>
)
