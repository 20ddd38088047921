/*
 * Converts stored command records into decoded owner commands, and user commands into storable
 * records. Both directions log and return null on serialization errors.
 */
package pl.norririo.galmelia.storage.mappers.command

import kotlinx.serialization.SerializationException
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.galmelia.command.CommandOfUser
import pl.norririo.galmelia.command.MapOwnerCommand
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.storage.database.command.MyMapCommandFileDb

suspend fun MyMapCommandFileDb.mapToApiCommand(
    myMapCommandFileStorage: MyMapCommandFileStorage,
    logger: GalmeliaLogger
): MapOwnerCommand? {
    return try {
        // Only SerializationException is caught, so failures reading the content file propagate to
        // the caller.
        val contentFile = myMapCommandFileStorage.getContentFileForCommand(commandId)
        val bytes = contentFile.readBytes()
        // Decodes the raw bytes as MapOwnerCommand using the shared commonCbor instance.
        Serialization.commonCbor.decodeFromByteArray(MapOwnerCommand.serializer(), bytes)
    } catch (e: SerializationException) {
        logger.sendError("MyMap", e)
        null
    }
}

fun CommandOfUser.mapToDbCommand(logger: GalmeliaLogger): MyMapCommandFileDb? {

    // myMapId stays null unless the command is a MapOwnerCommand.Map, and other commands still
    // produce a record.
    val command = this.command as? MapOwnerCommand.Map
    val mapId = command?.id

    return try {
        MyMapCommandFileDb(
            commandId = this.command.commandId.toString(),
            timestamp = this.command.timestamp.toEpochMilliseconds(),
            myMapId = mapId?.toString(),
            userId = this.userId?.asInt()
        )
    } catch (e: SerializationException) {
        logger.sendError("MyMap", e)
        null
    }
}
