/*
 * Fills MapStorage with the full map structure from either the network or the bundled JSON. Both
 * paths parse with Moshi's reflective Kotlin adapter into FullMapInfoStructure and pass it to
 * mapStorage.save. The bundled path runs once, guarded by OfflineMapsUpdateMemory's flag, while
 * the network path runs on every call and reports through a callback.
 */
package pl.norririo.galmelia.offlineMapsRepository.update

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pl.norririo.galmelia.offlineMapsDomain.map.download.api.MapDownloadApi
import pl.norririo.galmelia.offlineMapsRepository.FullMapInfoStructure
import pl.norririo.galmelia.offlineMapsRepository.map.MapStorage
import pl.norririo.galmelia.offlineMapsRepository.testResources.jsonProvider.MapJsonProvider

class OfflineMapsUpdateController(
    private val mapStorage: MapStorage,
    private val mapJsonProvider: MapJsonProvider,
    private val mapsUpdateMemory: OfflineMapsUpdateMemory,
    private val dowMapDownloadApi: MapDownloadApi,
) {

    suspend fun updateFromApi(
        onUpdateSuccess: suspend () -> Unit
    ) {
        // Any failure (network, null body, parse or save) is only printed, so onUpdateSuccess is
        // skipped and nothing reaches the caller.
        try {
            // The blocking execute and body read run on the IO dispatcher; a missing body gives
            // null here and fails at the !! below.
            val jsonString = withContext(Dispatchers.IO) {
                dowMapDownloadApi
                .getMaps()
                .execute()
                .body()
                ?.string()
            }

            val structure = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(FullMapInfoStructure::class.java)
                .fromJson(
                    jsonString!!
                )
            mapStorage.save(
                structure!!
            )

            onUpdateSuccess()
        } catch (t: Throwable) {
            t.printStackTrace()
        }

    }

    // Seeds the storage from bundled assets only once
    suspend fun updateFromJson() {
        if (mapsUpdateMemory.getWasSavedFromAssets().not()) {
            withContext(Dispatchers.IO) {
                val jsonString = mapJsonProvider.getMapCountriesPublisherListForPl()
                val structure = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(FullMapInfoStructure::class.java)
                    .fromJson(
                        jsonString
                    )
                mapStorage.save(
                    structure!!
                )

                // Set last, so a failed read, parse or save leaves the flag false and the next
                // call seeds again; those exceptions reach the caller, since nothing here catches
                // them.
                mapsUpdateMemory.setWasSavedFromAssets(true)
            }
        }
    }

}
