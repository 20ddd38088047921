/*
 * Builds a route detail description from a KML document behind a content URI in a Bundle.
 * getByBundle opens the stream, derives a name from the provider's display name, and reads and
 * flattens the KML content with KmlReader. It then hands the name and points to
 * KmlToRouteConverter, which builds the route. Lookups by id or slug always throw, because a file
 * has neither.
 */
package pl.norririo.galmelia.trips.detail.detailDescriptionProvider

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import org.koin.core.component.KoinComponent
import pl.norririo.library.androidUtilsLibrary.files.KmlReader
import pl.norririo.galmelia.coreAndroid.extensions.uri
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescription
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescriptionProvider

class KmlRouteDetailProvider : RouteDetailDescriptionProvider, KoinComponent {

    override suspend fun getById(id: Int): RouteDetailDescription {
        throw IllegalStateException("You cannot load kml file by id")
    }

    override suspend fun getBySlug(slug: String): RouteDetailDescription {
        throw IllegalStateException("You cannot load kml file by slug")
    }

    override suspend fun getByBundle(context: Context, bundle: Bundle): RouteDetailDescription {
        val uri = bundle.uri
        val inputStream = context.contentResolver.openInputStream(uri!!)
        val name = createKmlName(context, uri)
        // The stream is closed right after reading and before conversion, because the converter
        // receives data that has already been read.
        val kml = KmlReader(inputStream!!).read().flatten()
        inputStream.close()
        return KmlToRouteConverter(
            fileName = name,
            points = kml
        ).convert()
    }

    /**
     * Same naming rule as the GPX provider: the display name up to its first dot, or else a value
     * derived from the URI's last path segment.
     */
    private fun createKmlName(context: Context, uri: Uri): String {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        val columnIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val name = if (columnIndex != null) {
            cursor!!.moveToFirst()
            val fullName = cursor.getString(columnIndex)
            fullName.split(".").first()
        } else {
            (uri.lastPathSegment
                ?.replace("", "") ?: "")
                .split(*charArrayOf())
                .let {
                    it.lastOrNull() ?: it.first()
                }
        }
        cursor?.close()
        return name
    }
}
