/*
 * Walks a zoom/x/y tile tree under path and renames each y tile file using an index mapping.
 * Directories and files count only when their name without extension parses as an Int. Old and new
 * paths are all computed first, then files are renamed in two passes.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.file

import java.io.File
import kotlin.math.pow

class MapDirectoryTree(
    private val path: String
) {

    /**
     * Constructing the tree throws IllegalStateException at once if path does not exist.
     */
    private val directory = File(path).apply {
        if(!exists()){
            throw IllegalStateException()
        }
    }

    /**
     * Zoom comes from the first directory level, x from the second and y from the file name.
     */
    fun renameToMapboxIndexing(renameAlgorithm: (y: Int, zoom: Int) -> Int = ::defaultAlgorithm) {
        val zoomDirectories = directory
            .listFiles()!!
            .filter(::isNumberFile)

        val yFiles = findYFilesInZoomDirectories(zoomDirectories)

        val fileToRename = yFiles.map {
            it.createFile(path) to it
        }
        fileToRename.forEach {
            it.second.y = renameAlgorithm(it.second.y, it.second.zoom)
        }
        val renamed = fileToRename.map {
            it.first to it.second.createFile(path)
        }
        // Files are moved through a .tmp name first because targets can collide with files not yet
        // renamed: at zoom 1, y 0 maps to 1 and y 1 maps to 0.
        renamed.forEach {
            it.first.renameTo(File(it.second.path + ".tmp"))
        }
        renamed.forEach {
            File(it.second.path + ".tmp").renameTo(it.second)
        }
    }


    private fun findYFilesInZoomDirectories(zoomDirectories: List<File>): List<TileFile> {
        return zoomDirectories.flatMap { directory ->
            val xIndexDirectories = directory
                .listFiles()!!
                .filter(::isNumberFile)

            findYFilesInXDirectories(xIndexDirectories).map {
                it.apply {
                    // Zoom is filled in after the inner walk, because only this outer loop knows
                    // the zoom directory.
                    this.zoom = directory.extractNumberFromName()
                }
            }
        }
    }

    private fun findYFilesInXDirectories(xIndexDirectories: List<File>): List<TileFile> {
        return xIndexDirectories.flatMap { directory ->
            val yFiles = directory
                .listFiles()!!
                .filter(::isNumberFile)

            yFiles.map {
                TileFile(
                    x = directory.extractNumberFromName(),
                    y = it.extractNumberFromName(),
                    extension = it.extension
                )
            }
        }
    }

    // Flips the tile row index: y becomes 2^z - y - 1
    private fun defaultAlgorithm(
        y: Int,
        z: Int
    ) = 2.0.pow(z).minus(y).minus(1).toInt()

    private fun isNumberFile(it: File) = it.nameWithoutExtension.toIntOrNull() != null

    private fun File.extractNumberFromName() = nameWithoutExtension.toInt()

    /**
     * Fields start at -1 and are set as the walk proceeds; y is mutated in place by the rename
     * step.
     */
    private data class TileFile(
        var zoom: Int = -1,
        var x: Int = -1,
        var y: Int = -1,
        var extension: String = ""
    ) {

        fun createFile(path: String) = File(path, "$zoom/$x/$y.$extension")

    }

}
