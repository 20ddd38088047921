package pl.norririo.galmelia.core.io

import java.io.File
import java.io.IOException

/**
 * FilePointer wraps file operations, delegating to java.io.File.
 */
class FilePointer(
    val path: String
) {
    /**
     * Every property and operation below goes through this single File built from path.
     */
    private val file = File(path)

    /**
     * extension, name and nameWithoutExtension are computed once, when the object is built.
     */
    val extension = file.extension
    val name = file.name

    /**
     * Returns file name without extension.
     * Example: For "document.pdf", returns "document"
     */
    val nameWithoutExtension = file.nameWithoutExtension

    /**
     * Returns the parent directory of this file.
     * @return New FilePointer instance pointing to the parent directory
     */
    val parent: FilePointer
        get() = FilePointer(file.parent!!)

    /**
     * Checks if file or directory exists at this path.
     * @return true if path exists, false otherwise
     */
    fun exists(): Boolean = file.exists()

    /**
     * Checks if this path represents a directory.
     * @return true if path is a directory, false otherwise
     */
    fun isDirectory(): Boolean = file.isDirectory

    /**
     * Checks if this path represents a file.
     * @return true if path is a file, false otherwise
     */
    fun isFile(): Boolean = file.isFile

    /**
     * Reads entire file content as raw bytes.
     * @return File content as ByteArray
     */
    fun readBytes(): ByteArray = file.readBytes()

    /**
     * Reads entire file content as UTF-8 text.
     * @return File content as String
     * @throws IOException if reading fails
     */
    fun readText() = file.readText()

    /**
     * Attempts to create an empty file at this path.
     * @return true if file was created, false otherwise
     */
    @Throws(IOException::class)
    fun createNewFile() = file.createNewFile()

    /**
     * Creates a directory at this path.
     * @return true if directory was created, false otherwise
     */
    fun mkdir() = file.mkdir()

    /**
     * Creates the directory and any necessary parent directories.
     * @return true if directory(ies) were created, false otherwise
     */
    fun mkdirs() = file.mkdirs()

    /**
     * Removes the file or directory at this path.
     * This will not remove non-empty directories.
     * @return true if deletion successful, false otherwise
     */
    fun remove() = file.delete()

    /**
     * Writes text content to the file.
     * @param text Content to write
     * @return true if write successful, false otherwise
     */
    fun writeText(text: String) = try {
        // Creates the file if it is missing but not its parent directories, and replaces any
        // existing content using UTF-8.
        file.writeText(text)
        true
    } catch (ex: Exception) {
        // Any failure, such as a missing parent directory, is printed and returned as false
        // instead of being thrown.
        ex.printStackTrace()
        false
    }

    /**
     * Writes raw bytes to the file.
     * @param byteArray Binary content to write
     * @return true if write successful, false otherwise
     */
    fun writeBytes(byteArray: ByteArray) = try {
        // Replaces the whole file content with byteArray. Missing parent directories make it fail,
        // as in writeText.
        file.writeBytes(byteArray)
        true
    } catch (ex: Exception) {
        ex.printStackTrace()
        false
    }
}
