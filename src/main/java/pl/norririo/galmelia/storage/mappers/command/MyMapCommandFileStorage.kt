/*
 * Resolves a command identifier to the file pointer holding its stored content.
 */
package pl.norririo.galmelia.storage.mappers.command

import pl.norririo.galmelia.core.io.FilePointer

interface MyMapCommandFileStorage {
    suspend fun getContentFileForCommand(commandId: String): FilePointer
}
