package pl.norririo.galmelia.core.assetsReader

import android.content.Context
import java.io.File

/**
 * Reads a bundled JSON response (`<name>.json`) from the app assets, or from a file path.
 */
object FileJsonReader {

    fun getJson(name: String, context: Context): String =
        context.assets.open("$name.json").bufferedReader().use { it.readText() }

    fun getJson(fileName: String): String = File("$fileName.json").readText()
}
