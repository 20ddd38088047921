/*
 * Saves, reads and deletes files under one of four Android storage roots, optionally inside a
 * subfolder. The sealed base supplies protected helpers that take the root explicitly and resolve
 * the target as the root plus FileManagerUtil.getFileName(name, folder). Each subclass only
 * chooses its root and forwards its FileProvider overrides to those helpers. Roots are looked up
 * again on every call, so nothing is cached between calls. Failures mostly come back as false or
 * null rather than as exceptions.
 */
package pl.norririo.library.fileManagerLibrary

import android.content.Context
import android.os.Environment

import java.io.File
import java.io.IOException

import pl.norririo.library.fileManagerLibrary.utils.FileManagerUtil

sealed class AndroidFileProvider private constructor() : FileProvider {

    /**
     * Copies rather than moves, so the source file stays where it is. copyTo creates missing
     * parent folders. A missing source, or an existing target when override is false, makes it
     * throw an IOException subtype, which becomes false.
     */
    protected fun save(
        storageFolder: File,
        name: String,
        folder: File?,
        file: File,
        override: Boolean,
    ): Boolean = try {
        file.copyTo(
            File(
                storageFolder,
                FileManagerUtil.getFileName(
                    name,
                    folder
                )
            ),
            override
        )
        true
    } catch (ioException: IOException) {
        false
    }

    /**
     * False covers both an absent target and a failed File.delete, such as on a non-empty
     * directory, so callers cannot tell the two apart.
     */
    protected fun delete(storageFolder: File, name: String, folder: File?): Boolean {
        val file = File(
            storageFolder,
            FileManagerUtil.getFileName(
                name,
                folder
            )
        )
        return if (file.exists()) {
            file.delete()
        } else {
            false
        }
    }

    /**
     * Only existence is checked, so a directory with the resolved name is returned as well as a
     * regular file.
     */
    protected fun get(storageFolder: File, name: String, folder: File?): File? = File(
        storageFolder,
        FileManagerUtil.getFileName(name, folder)
    ).let {
        if (it.exists()) it else null
    }

    /**
     * Unlike the other helpers, this joins folder.path directly, without FileManagerUtil. For root
     * /r and folder File("img") the result is /r/img, and a null folder gives the root's absolute
     * path.
     */
    protected fun getPath(storageFolder: File, folder: File?): String {
        return if (folder == null) {
            storageFolder.absolutePath
        } else {
            File(storageFolder.absolutePath, folder.path).absolutePath
        }
    }

    protected fun exists(
        storageFolder: File,
        name: String,
        folder: File?,
    ): Boolean = File(
        storageFolder,
        FileManagerUtil.getFileName(name, folder)
    ).exists()

    /**
     * Rooted at the app cache directory, which the system may clear when space runs low.
     */
    class Cache(
        private val context: Context,
        private val directory: File? = null,
    ) : AndroidFileProvider() {
        override val path: String
            get() = getPath(context.cacheDir, directory)

        // moveFile ends in save, so despite its name the file is copied and also left at
        // fileToSave.
        override fun moveFile(name: String, fileToSave: File, override: Boolean): Boolean =
            save(context.cacheDir, name, directory, fileToSave, override)

        override fun delete(name: String): Boolean =
            delete(context.cacheDir, name, directory)

        override fun get(name: String): File? = get(context.cacheDir, name, directory)
        override fun exists(name: String): Boolean = exists(context.cacheDir, name, directory)
    }

    /**
     * Rooted at the shared external storage directory, so it needs no Context.
     */
    class GlobalExternal(
        private val directory: File? = null,
    ) : AndroidFileProvider() {
        override val path: String
            get() = getPath(Environment.getExternalStorageDirectory(), directory)

        override fun moveFile(name: String, fileToSave: File, override: Boolean): Boolean =
            save(Environment.getExternalStorageDirectory(), name, directory, fileToSave, override)

        override fun delete(name: String): Boolean =
            delete(Environment.getExternalStorageDirectory(), name, directory)

        override fun get(name: String): File? = get(Environment.getExternalStorageDirectory(), name, directory)

        override fun exists(name: String): Boolean = exists(Environment.getExternalStorageDirectory(), name, directory)
    }

    /**
     * Rooted at the app's private internal files directory.
     */
    class Internal(
        private val context: Context,
        private val directory: File? = null,
    ) : AndroidFileProvider() {
        override val path: String
            get() = getPath(context.filesDir, directory)

        override fun moveFile(name: String, fileToSave: File, override: Boolean): Boolean =
            save(context.filesDir, name, directory, fileToSave, override)

        override fun delete(name: String): Boolean =
            delete(context.filesDir, name, directory)

        override fun get(name: String): File? = get(context.filesDir, name, directory)

        override fun exists(name: String): Boolean = exists(context.filesDir, name, directory)
    }

    /**
     * Rooted at an app-specific external files directory. With preferSD set, each call takes the
     * second entry of getExternalFilesDirs when there is more than one and the first otherwise.
     * Without preferSD it uses the primary external files directory.
     */
    class PrivateExternal(
        private val context: Context,
        private val preferSD: Boolean,
        private val directory: File? = null,
    ) : AndroidFileProvider() {
        /**
         * This reports the same volume that files are saved to and read from. The !! throws when
         * the primary external storage is unavailable and getExternalFilesDir returns null.
         */
        override val path: String
            get() = if (preferSD) {
                val storages = context.getExternalFilesDirs(null)
                // For example, a device reporting a primary volume and an SD card gives two
                // entries, so index 1 is used; with no card, the single entry at index 0 is used.
                // Because the list is queried on each call, inserting or removing a card between
                // calls changes which volume is addressed.
                getPath(if (storages.size > 1) storages[1] else storages[0], directory)
            } else {
                getPath(context.getExternalFilesDir(null)!!, directory)
            }

        override fun moveFile(name: String, fileToSave: File, override: Boolean): Boolean {
            return if (preferSD) {
                val storages = context.getExternalFilesDirs(null)
                if (storages.size > 1) {
                    // use second storage (SD card)
                    save(storages[1], name, directory, fileToSave, override)
                } else {
                    // use only available storage
                    save(storages[0], name, directory, fileToSave, override)
                }
            } else {
                save(context.getExternalFilesDir(null)!!, name, directory, fileToSave, override)
            }
        }

        override fun delete(name: String): Boolean {
            return if (preferSD) {
                val storages = context.getExternalFilesDirs(null)
                if (storages.size > 1) {
                    // use second storage (SD card)
                    delete(storages[1], name, directory)
                } else {
                    // use only available storage
                    delete(storages[0], name, directory)
                }
            } else {
                delete(context.getExternalFilesDir(null)!!, name, directory)
            }
        }

        override fun get(name: String): File? {
            return if (preferSD) {
                val storages = context.getExternalFilesDirs(null)
                if (storages.size > 1) {
                    // return files from second storage (SD card)
                    get(storages[1], name, directory)
                } else {
                    // return files from only available storage
                    get(storages[0], name, directory)
                }
            } else {
                get(context.getExternalFilesDir(null)!!, name, directory)
            }
        }

        override fun exists(name: String): Boolean {
            return if (preferSD) {
                val storages = context.getExternalFilesDirs(null)
                if (storages.size > 1) {
                    // use second storage (SD card)
                    exists(storages[1], name, directory)
                } else {
                    // use only available storage
                    exists(storages[0], name, directory)
                }
            } else {
                exists(context.getExternalFilesDir(null)!!, name, directory)
            }
        }
    }
}
