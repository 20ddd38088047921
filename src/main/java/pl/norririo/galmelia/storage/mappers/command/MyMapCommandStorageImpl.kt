/*
 * Implements MyMapCommandStorage by pairing a database store of command records with a file store
 * that holds each command's CBOR-encoded content, looked up by command id. Reads fetch records
 * from the database and pass each one, with the file store, to mapToApiCommand, dropping any that
 * map to null. Every operation runs on Dispatchers.IO.
 */
package pl.norririo.galmelia.storage.mappers.command

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.galmelia.command.CommandOfUser
import pl.norririo.galmelia.command.MapOwnerCommand
import pl.norririo.galmelia.command.MyMapCommandStorage
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.storage.database.command.MyMapCommandDbStorage

class MyMapCommandStorageImpl constructor(
    private val myMapCommandDbStorage: MyMapCommandDbStorage,
    private val myMapCommandFileStorage: MyMapCommandFileStorage,
    private val logger: GalmeliaLogger
) : MyMapCommandStorage {

    override suspend fun getForGuest(): List<MapOwnerCommand> {
        return withContext(Dispatchers.IO) {
            // Guest commands are stored without a user id
            myMapCommandDbStorage.getItems(null)
                .mapNotNull { command -> command.mapToApiCommand(myMapCommandFileStorage, logger) }
        }
    }

    override suspend fun getForUser(userId: Long): List<MapOwnerCommand> {
        return withContext(Dispatchers.IO) {
            myMapCommandDbStorage.getItems(userId)
                .mapNotNull { command -> command.mapToApiCommand(myMapCommandFileStorage, logger) }
        }
    }

    override suspend fun assignGuestCommandsToUser(userId: Long) {
        withContext(Dispatchers.IO) {
            myMapCommandDbStorage.assignCommandsToUser(userId)
        }
    }

    /**
     * Unlike the guest and user reads, this calls getItems with no argument rather than a user id.
     */
    override suspend fun getAll(): List<MapOwnerCommand> {
        return withContext(Dispatchers.IO) {
            myMapCommandDbStorage.getItems()
                .mapNotNull { command -> command.mapToApiCommand(myMapCommandFileStorage, logger) }
        }
    }

    override suspend fun removeCommand(command: MapOwnerCommand) {
        withContext(Dispatchers.IO) {
            // The database record is removed first and the content file second, both addressed by
            // the command id as a string.
            myMapCommandDbStorage.removeItem(command.commandId.toString())
            myMapCommandFileStorage.getContentFileForCommand(command.commandId.toString())
                .remove()
        }
    }

    override suspend fun saveCommand(myMapCommand: CommandOfUser) {
        withContext(Dispatchers.IO) {
            // mapToDbCommand may return null, and in that case neither a file nor a record is
            // written.
            val dbCommand = myMapCommand.mapToDbCommand(logger)

            if (dbCommand != null) {

                val storageTarget = myMapCommandFileStorage
                    .getContentFileForCommand(dbCommand.commandId)

                // The content file is written before the record is added, so a record is stored
                // only after its content has been written.
                storageTarget.writeBytes(
                    Serialization.commonCbor.encodeToByteArray(
                        MapOwnerCommand.serializer(),
                        myMapCommand.command
                    )
                )

                myMapCommandDbStorage.addItem(dbCommand)
            }
        }
    }
}
