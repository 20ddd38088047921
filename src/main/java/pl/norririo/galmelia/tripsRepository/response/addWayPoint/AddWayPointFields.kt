/*
 * Per-field message lists for a failed waypoint add; every field is nullable, so a key missing
 * from the data stays null.
 */
package pl.norririo.galmelia.tripsRepository.response.addWayPoint

internal class AddWayPointFields(
    val route_id: List<String>?,
    val name: List<String>?,
    val category_id: List<String>?,
    val latitude: List<String>?,
    val longitude: List<String>?,
    val description: List<String>?,
    val photo: List<String>?
)
