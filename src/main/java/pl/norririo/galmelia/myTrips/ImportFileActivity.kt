/*
 * Lets the user pick a GPX, KML or KMZ file and opens it on the route detail screen. The file
 * picker is a document-open launcher. When a document comes back, openFile reads its display name,
 * chooses a detail provider from the file extension, and starts the detail screen with that
 * provider and the document's uri. Any other extension, including a name without a dot, only shows
 * an error toast.
 */
package pl.norririo.galmelia.myTrips

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.myTrips.databinding.ActivityImportFileBinding
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.GpxRouteDetailProvider
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.KmlRouteDetailProvider
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.KmzRouteDetailProvider
import pl.norririo.galmelia.tripsCommon.detail.putDetailProvider

/** My trips' import: the GPX, KML or KMZ file the user picks opens on the route detail screen. */
class ImportFileActivity : AppCompatActivity() {

    private val routeDetailNavigator: RouteDetailNavigator by inject()

    /**
     * Registered as a field, so registration happens before the activity starts, as the Activity
     * Result API requires. A cancelled pick returns null and is ignored.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> uri?.let(::openFile) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ActivityImportFileBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // All types are offered, and openFile decides by the extension.
        viewBinding.chooseFileButton.onClick { pickFile.launch(arrayOf("*/*")) }
    }

    private fun openFile(uri: Uri) {
        // The extension is compared in lower case, so "Trip.GPX" picks the GPX provider. A name
        // with no dot yields the whole name and falls to the error.
        val provider = when (fileName(uri).substringAfterLast('.').lowercase()) {
            "gpx" -> GpxRouteDetailProvider()
            "kml" -> KmlRouteDetailProvider()
            "kmz" -> KmzRouteDetailProvider()
            else -> return Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show()
        }
        routeDetailNavigator.startDetail(this) { extras ->
            extras.putDetailProvider(provider)
            // The document uri is passed under the "uri" key, next to the chosen provider.
            extras.putParcelable("uri", uri)
        }
    }

    /**
     * Uses the provider's display name when the query returns a first row. Otherwise it falls back
     * to the uri's last path segment, or an empty string, which openFile treats as unknown.
     */
    private fun fileName(uri: Uri): String =
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            cursor.takeIf { it.moveToFirst() }?.getString(0)
        } ?: uri.lastPathSegment.orEmpty()
}
