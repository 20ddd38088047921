/*
 * A serializable pairing of a command with its issuing user; a null userId means nobody was signed
 * in.
 */
package pl.norririo.galmelia.command

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.shared.UserId

@Serializable
data class CommandOfUser(
    val command: MapOwnerCommand,
    val userId: UserId?
) {
    val hasSignedInUser: Boolean
        get() = userId != null
}
