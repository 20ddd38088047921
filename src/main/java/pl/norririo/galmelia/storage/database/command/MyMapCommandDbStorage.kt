/*
 * Declares suspending operations to list, add, assign to a user and remove MyMapCommandFileDb
 * records, with removal keyed by command id.
 */
package pl.norririo.galmelia.storage.database.command

interface MyMapCommandDbStorage {
    suspend fun getItems(): List<MyMapCommandFileDb>

    suspend fun getItems(userId: Long?): List<MyMapCommandFileDb>

    suspend fun addItem(item: MyMapCommandFileDb)

    suspend fun assignCommandsToUser(userId: Long)

    suspend fun removeItem(
        commandId: String,
    )
}
