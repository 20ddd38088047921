/*
 * Reads a bundled asset file as text, and can parse it as JSON into any reified type with Moshi.
 */
package pl.norririo.galmelia.core.assetsReader

import android.content.res.AssetManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class AssetsReader(
    private val assets: AssetManager
) {
    fun read(fileName: String): String {
        return assets.open(fileName).bufferedReader().use { it.readText() }
    }

    inline fun <reified T> readFromJson(fileName: String): T? {
        return try {
            val source = read(fileName)
            // A null parse throws at !!, so it also ends in the catch and returns null.
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(T::class.java).fromJson(source)!!
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }
}
