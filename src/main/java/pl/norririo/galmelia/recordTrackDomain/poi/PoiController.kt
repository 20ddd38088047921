/*
 * Stores and lists the places added to the track being recorded. start and stop set the active
 * recorded route id in a state flow. observePois follows that id to the route's places in the
 * database and emits an empty list while no id is set. Adding reads the id at call time. Editing,
 * deleting and reading work by the place's own id, whatever route is active.
 */
package pl.norririo.galmelia.recordTrackDomain.poi

import android.content.Context
import java.io.File
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory
import pl.norririo.galmelia.recordTrackDomain.StatisticsController
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedPoi
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/** The places added to the running recording; adding needs a running (or paused) track. */
@OptIn(ExperimentalCoroutinesApi::class)
class PoiController(
    @Suppress("unused") private val photoFileProvider: Context,
    private val recordingDatabase: RecordingDatabase,
) : StatisticsController {

    private val recordedRouteId = MutableStateFlow<RecordedRouteId?>(null)

    /**
     * flatMapLatest drops the previous route's database flow when the id changes, so a collector
     * never sees places of two routes mixed.
     */
    val observePois: Flow<List<RecordedPoi>> = recordedRouteId.flatMapLatest { id ->
        if (id == null) flowOf(emptyList()) else recordingDatabase.observeRecordedPois(id)
    }

    override fun initialize() = Unit

    override fun clear() = Unit

    fun start(recordedRouteId: RecordedRouteId) {
        this.recordedRouteId.value = recordedRouteId
    }

    fun stop() {
        recordedRouteId.value = null
    }

    suspend fun addPoi(name: String, description: String, location: LatLngAlt, photo: File, poiCategory: PoiCategory): Boolean =
        add(name, description, location, Photo.File(photo.path), poiCategory)

    suspend fun addPoi(name: String, description: String, location: LatLngAlt, poiCategory: PoiCategory): Boolean =
        add(name, description, location, null, poiCategory)

    private suspend fun add(name: String, description: String, location: LatLngAlt, photo: Photo?, category: PoiCategory): Boolean {
        // With no started route the place is not stored and false is returned. The caller learns
        // of this only from the result.
        val id = recordedRouteId.value ?: return false
        recordingDatabase.addRecordedPoi(RecordedPoi(tripId = id, name = name, description = description, photo = photo, category = category, position = location))
        return true
    }

    suspend fun deletePoi(id: Int) = recordingDatabase.removeRecordedPoi(id)

    suspend fun editPoi(id: Int, name: String, description: String, location: LatLngAlt, photo: Photo.File, poiCategory: PoiCategory) {
        val poi = getPoi(id)
        recordingDatabase.updateRecordedPoi(
            poi.copy(name = name, description = description, position = location, photo = photo, category = poiCategory)
        )
    }

    /**
     * Loads every recorded place and takes the one with this id. first throws
     * NoSuchElementException when none matches, and editPoi passes that on.
     */
    suspend fun getPoi(id: Int): RecordedPoi = recordingDatabase.getRecordedPois().first { it.id == id }
}
