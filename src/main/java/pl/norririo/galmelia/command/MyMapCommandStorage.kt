package pl.norririo.galmelia.command

/** The commands not yet accepted by the server, each kept with the user who gave it. */
interface MyMapCommandStorage {
    suspend fun getForGuest(): List<MapOwnerCommand>
    suspend fun getForUser(userId: Long): List<MapOwnerCommand>
    suspend fun assignGuestCommandsToUser(userId: Long)
    suspend fun getAll(): List<MapOwnerCommand>
    suspend fun removeCommand(command: MapOwnerCommand)
    suspend fun saveCommand(myMapCommand: CommandOfUser)
}
