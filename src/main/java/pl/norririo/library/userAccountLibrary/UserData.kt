package pl.norririo.library.userAccountLibrary

/**
 * What a signed-in user is stored as: its session token and a string form that the storage keeps.
 */
interface UserData {
    val token: String
    fun toStringRepresentation(): String
}
