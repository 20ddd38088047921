/*
 * Contract for saving and fetching map-state rows by id, plus a fixed guest id.
 */
package pl.norririo.galmelia.database.myMapState

const val guestMyMapStateId = "guest_my_map_state"

interface MyMapStateDbStorage {
    suspend fun addMapState(item: MyMapStateDb)
    suspend fun getMapState(myMapId: String): MyMapStateDb?
}
