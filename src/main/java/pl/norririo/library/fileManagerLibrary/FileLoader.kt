/*
 * Copies files into the app's cache directory from three sources: bundled assets (plain or packed
 * in a zip archive), raw resources and URLs. The sealed base class holds the shared helpers:
 * deriving a name and extension from a path, seeking a zip entry, and a buffered copy that writes
 * under context.cacheDir. Each nested loader opens an InputStream from its source and hands it to
 * saveFileToCache, which returns the written File, or null when an IOException occurs. Each loader
 * also offers an exists check against its own source.
 */
package pl.norririo.library.fileManagerLibrary

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream
import pl.norririo.library.fileManagerLibrary.utils.FileManagerUtil
import pl.norririo.library.httpClient.downloadFile.downloadFileOrThrow

sealed class FileLoader {

    // Advances the stream to the first entry whose name contains [name].
    internal fun prepareZipStream(zipStream: ZipInputStream, name: String): InputStream {
        // The returned stream is positioned at the matching entry, so reading it yields only that
        // entry's bytes. If no entry matches, FileNotFoundException is thrown.
        var entryName = zipStream.nextEntry.name
        while (!entryName.contains(name)) {
            // Matching is by substring, so asking for "a.txt" also stops at "data.txt".
            entryName = zipStream.nextEntry?.name ?: throw FileNotFoundException(name)
        }
        return zipStream
    }

    internal fun isZip(folder: String?): Boolean {
        // Any occurrence of ".zip" counts, so "docs.zip/x" is also treated as an archive.
        return folder?.isNotEmpty() == true && folder.contains(".zip")
    }

    internal fun prepareExtension(fileName: String) = if (fileName.isNotEmpty()) {
        // This takes the text after the last dot, so "a.tar.gz" gives "gz". A name without a dot
        // comes back whole, so "readme" gives "readme".
        fileName.split('.').lastOrNull()
    } else null

    /**
     * This takes the last path segment, then the text before its first dot, so "img/photo.v2.png"
     * gives "photo". If that is empty, as for "" or ".env", the current time in milliseconds
     * becomes the name.
     */
    internal fun prepareName(fileName: String) = fileName.split('/').lastOrNull()?.split('.')?.firstOrNull()?.ifEmpty { null } ?: System.currentTimeMillis().toString()

    internal fun saveFileToCache(
        context: Context,
        cacheDirectory: String? = null,
        inputStream: InputStream,
        fileName: String,
        extension: String?,
        closeStream: Boolean = true
    ): File? {
        // A dot anywhere in the extension drops its first character, so ".png" becomes "png".
        val cleanExtension = if (extension != null && extension.contains('.')) extension.substring(1) else extension
        val file = if(cacheDirectory == null) {
            File(context.cacheDir, "$fileName.$cleanExtension")
        } else {
            // cacheDirectory is a subfolder resolved relative to context.cacheDir.
            File(File(context.cacheDir, cacheDirectory), "$fileName.$cleanExtension")
        }
        return try {
            // The result of mkdirs is ignored. If the folder cannot be created, FileOutputStream
            // throws and the method returns null.
            file.parentFile?.mkdirs()
            val outStream = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var len = inputStream.read(buffer)
            // read returns -1 at end of stream, which ends the loop.
            while (len > 0) {
                outStream.write(buffer, 0, len)
                len = inputStream.read(buffer)
            }
            outStream.close()
            // Zip callers pass false so the shared ZipInputStream stays open for the next entries.
            if(closeStream) inputStream.close()
            file
        } catch (e: IOException) {
            null
        }
    }

    /**
     * directory is an asset path. The isZip flag makes loadToCache read from an archive named
     * after that path.
     */
    internal class AssetsLoader(
        private val context: Context,
        private val directory: File? = null,
        private val isZip: Boolean = false
    ): FileLoader() {
        fun loadToCache(name: String, cacheDirectory: String? = null): File? {
            try {
                val stream = if(isZip) {
                    // A path without ".zip" gets the suffix appended, so "fonts" opens
                    // "fonts.zip".
                    val folder = (if(isZip(directory?.path)) directory?.path else {
                        val dir = directory?.path
                        "$dir.zip"
                    }) ?: ""
                    prepareZipStream(
                        ZipInputStream(context.assets.open(folder)),
                        name
                    )
                } else context.assets.open(FileManagerUtil.getFileName(name, directory))
                // The cache file is named from the requested name, not from the matched entry's
                // full name.
                return saveFileToCache(
                    context,
                    cacheDirectory = cacheDirectory,
                    inputStream = stream,
                    fileName = prepareName(name),
                    extension = prepareExtension(name)
                )
            } catch (e: IOException) {
                return null
            }
        }

        fun loadToCacheAll(loadSubfolders: Boolean): List<File> {
            val manager = context.assets
            // The choice here depends on whether the directory path contains ".zip", not on the
            // isZip constructor flag.
            return if(isZip(directory?.path)) {
                loadToCacheFromZip()
            } else loadFromFolder(manager, directory?.path ?: "", loadSubfolders)
        }

        fun loadToCacheFromZip(cacheDirectory: String? = null): List<File> {
            val folder = directory?.path ?: ""
            // A null or empty directory yields an empty list without opening any asset.
            return if(folder.isEmpty()) emptyList()
            else loadToCacheFromZip(
                if(isZip(folder)) folder else "$folder.zip",
                cacheDirectory
            )
        }

        private fun loadToCacheFromZip(folder: String, cacheDirectory: String? = null): List<File> {
            val files = mutableListOf<File>()
            var zipStream: ZipInputStream? = null
            try {
                zipStream = ZipInputStream(context.assets.open(folder))
                var entry = zipStream.nextEntry
                while (entry != null) {
                    // Each entry is read from the same stream. nextEntry moves on to the next
                    // entry, so the stream must stay open.
                    val file = saveFileToCache(
                        context = context,
                        cacheDirectory = cacheDirectory,
                        inputStream = zipStream,
                        fileName = prepareName(entry.name),
                        extension = prepareExtension(entry.name),
                        closeStream = false
                    )
                    file?.let { files.add(it) }
                    entry = zipStream.nextEntry
                }
            } catch (e: FileNotFoundException) {
                // A missing archive yields the files collected so far.
            } finally {
                zipStream?.close()
            }
            return files
        }

        private fun loadFromFolder(
            manager: AssetManager,
            folder: String,
            loadSubfolders: Boolean,
            cacheDirectory: String? = null
        ): List<File> {
            val files = mutableListOf<File>()
            // Children whose names contain a dot are treated as files. The rest are treated as
            // subfolders.
            manager.list(folder)?.forEach {
                if(it.contains('.')) {
                    // Archives are expanded only when loadSubfolders is true. Otherwise they are
                    // copied unchanged.
                    if(isZip(it) && loadSubfolders) files.addAll(loadToCacheFromZip(FileManagerUtil.getFileName(it, File(folder)), null))
                    else {
                        val stream = manager.open(FileManagerUtil.getFileName(it, File(folder)))
                        val file = saveFileToCache(
                            context,
                            cacheDirectory,
                            stream,
                            prepareName(it),
                            prepareExtension(it)
                        )
                        file?.let { files.add(it) }
                    }
                } else {
                    // Recursive calls pass no cacheDirectory, so files from subfolders land
                    // directly in cacheDir.
                    if(loadSubfolders) files.addAll(loadFromFolder(manager, FileManagerUtil.getFileName(it, File(folder)), loadSubfolders))
                }
            }
            return files
        }

        fun exists(name: String): Boolean {
            return directory?.let {
                // Only the direct children of the directory, or of the asset root, are searched,
                // and the name must match exactly.
                context.assets.list(it.path)?.contains(name) ?: false
            } ?: context.assets.list("")?.contains(name) == true
        }
    }

    internal class ResourceLoader(
        private val context: Context
    ): FileLoader() {
        /**
         * The cache name always falls back to the current time in milliseconds, because
         * prepareName gets an empty string.
         */
        fun loadToCache(resource: Int, cacheDirectory: String? = null, extension: String? = null): File? {
            try {
                val stream = context.resources.openRawResource(resource)
                return saveFileToCache(
                    context = context,
                    cacheDirectory,
                    inputStream = stream,
                    fileName = prepareName(""),
                    extension = extension
                )
            } catch (e: Resources.NotFoundException) {
                return null
            }
        }

        fun exists(resource: Int): Boolean {
            return try {
                // getResourceName throws NotFoundException for an unknown id, which maps to false.
                val nameId = context.resources.getResourceName(resource)
                nameId.isNotEmpty()
            } catch (e: Resources.NotFoundException) {
                false
            }
        }
    }

    internal class OnlineLoader(
        private val context: Context
    ): FileLoader() {
        suspend fun load(url: String): File? {
            // The download target is named after the current time in milliseconds, with no
            // extension.
            return load(url, File(context.cacheDir, System.currentTimeMillis().toString()))
        }

        private suspend fun load(url: String, file: File): File? {
            return try {
                // Each call builds a new OkHttp-backed client with the timeout plugin. Any failure
                // is printed and turned into null.
                HttpClient(OkHttp) {
                    install(HttpTimeout)
                }.downloadFileOrThrow(file, url)
                file
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }

        fun exists(url: String): Boolean {
            return try {
                // setFollowRedirects changes the default for every HttpURLConnection in the
                // process, not just this one.
                HttpURLConnection.setFollowRedirects(true)
                val con = URL(url).openConnection() as HttpURLConnection
                con.instanceFollowRedirects = true
                con.requestMethod = "HEAD"
                // This call blocks on the network, so it must not run on Android's main thread.
                // Only a 200 status counts, so other 2xx codes give false.
                con.responseCode == HttpURLConnection.HTTP_OK
            } catch (ex: Exception) {
                ex.printStackTrace()
                false
            }
        }
    }
}
