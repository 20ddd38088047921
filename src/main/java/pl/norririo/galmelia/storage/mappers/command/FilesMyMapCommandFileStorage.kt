package pl.norririo.galmelia.storage.mappers.command

import java.io.File
import pl.norririo.galmelia.core.io.FilePointer

/** Each command's content in its own file, named by the command id, in one folder of the app's files. */
class FilesMyMapCommandFileStorage(private val directory: File) : MyMapCommandFileStorage {
    override suspend fun getContentFileForCommand(commandId: String): FilePointer {
        directory.mkdirs()
        return FilePointer(File(directory, commandId).path)
    }
}
