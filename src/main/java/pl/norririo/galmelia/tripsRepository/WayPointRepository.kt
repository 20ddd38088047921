/*
 * Uploads a new point of interest for a route as one multipart call through RecordTrackApi, on the
 * IO dispatcher. Every text field becomes a text/plain part, and an optional photo becomes a file
 * part. AddWayPointResponseFactory, built with the sign-out listener, runs the call and parses its
 * result into an AddWayPointResponse.
 */
package pl.norririo.galmelia.tripsRepository

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory
import pl.norririo.galmelia.recordTrackDomain.sendTrack.networking.RecordTrackApi
import pl.norririo.galmelia.tripsRepository.response.AddWayPointResponse
import pl.norririo.galmelia.tripsRepository.response.AddWayPointResponseFactory

/** A route's points of interest on the server (waypoint/add of the v2 API), sent by the route's owner. */
class WayPointRepository(
    private val api: RecordTrackApi,
    private val signOutListener: SignOutListener
) {

    suspend fun addWaypoint(
        name: String,
        description: String,
        category: PoiCategory,
        position: LatLngAlt,
        photo: Photo?,
        tripId: Int
    ): AddWayPointResponse = withContext(Dispatchers.IO) {
        // Numbers are sent through toString, so a latitude of 52.1 becomes the text "52.1" and
        // trip 7 becomes "7".
        val parts = mapOf(
            "route_id" to tripId.toString(),
            "name" to name,
            "category_id" to category.id.toString(),
            "latitude" to position.latitude.toString(),
            "longitude" to position.longitude.toString(),
            "description" to description
        ).mapValues { it.value.toRequestBody("text/plain".toMediaType()) }
        // A photo is attached only when it is a local file that still exists. A URL photo, a null
        // photo or a missing file leads to the call without a photo part. The part is declared as
        // image/jpeg and takes the file's own name.
        val photoPart = (photo as? Photo.File)?.let { File(it.path) }?.takeIf { it.exists() }?.let {
            MultipartBody.Part.createFormData("photo", it.name, it.asRequestBody("image/jpeg".toMediaType()))
        }
        AddWayPointResponseFactory(signOutListener).executeAndParseCall {
            // The overload is chosen by whether a photo part exists, so no empty photo part is
            // ever sent.
            if (photoPart == null) api.addWaypoint(parts) else api.addWaypoint(parts, photoPart)
        }
    }
}
