/*
 * Exposes the track-recording state to the screen and turns user actions into calls on the
 * recording controller or into one-shot view events. Recording state, timer, locations and points
 * of interest come from the controller, and locations and points of interest are merged into one
 * map model. Two event streams carry output: one for the recording screen's photo and gallery
 * steps, one for permission, service and power-save prompts. A photo goes through openAddPhoto
 * first, which stores the file and position that savePhotoInPhoneGallery later reads. The
 * controller observer and the location provider are registered on creation and removed in
 * onCleared.
 */
package pl.norririo.galmelia.recordTrack.recording

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.library.coroutinePermission.location.LocationPermission
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.coreAndroid.file.FileModifier
import pl.norririo.galmelia.coreAndroid.photo.PhotoPickerType
import pl.norririo.galmelia.recordTrack.service.RecordTrackService
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationProvider
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationProviders
import pl.norririo.galmelia.recordTrackDomain.location.model.LatLngAltAcc
import pl.norririo.galmelia.recordTrackDomain.recordingController.RecordTrackController
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState
import pl.norririo.galmelia.routesOnMap.recordingTrack.RecordingTrack

class RecordTrackViewModel(
    private val recordTrackController: RecordTrackController,
    private val permissions: SuspendPermissions,
    private val configuration: ApplicationConfiguration,
    private val userLocationProviders: UserLocationProviders,
    private val fileModifier: FileModifier
) : ViewModel() {

    val observeRecordingState: Flow<RecordingState> = recordTrackController.observeRecordingState
    val recordingTimeLiveData = recordTrackController.recordingTimeLiveData

    private val observePois = recordTrackController.observePois

    private val observeLocations = recordTrackController.observeLocations

    /**
     * Emits only after both flows have emitted once, then builds a new RecordingTrack whenever
     * either flow changes; p holds the locations.
     */
    val recordingMapStateData =
        combine(observeLocations, observePois) { p, pois -> RecordingTrack(pois, p) }


    /**
     * Written both by the location provider callback and by setLocation, so it holds whichever
     * update came last.
     */
    var lastLocation: LatLngAlt? = null
        private set

    // Keeps the latest user location while the view model is alive
    private val locationProvider = object : UserLocationProvider {
        override fun onNewUserLocation(location: LatLngAltAcc) {
            lastLocation = location
        }

        // Displacement updates are ignored; only onNewUserLocation updates lastLocation.
        override fun onNewUserDisplacementLocation(location: LatLngAltAcc) = Unit
    }

    private val mutableRecordingStateViewEvent = EventFlow<RecordingTrackViewEvent>()
    val recordingStateViewEvent = mutableRecordingStateViewEvent.asFlow()

    private val mutableViewEvent = EventFlow<RecordTrackViewEvent>()
    val viewEvent = mutableViewEvent.asFlow()

    /**
     * Each registration here is undone in onCleared, so the two must stay paired.
     */
    init {
        recordTrackController.observerAdded()
        userLocationProviders.addLocationProvider(locationProvider)
    }

    fun startCamera() = viewModelScope.launch {
        mutableRecordingStateViewEvent.emitEvent(RecordingTrackViewEvent.StartPhoto)

    }

    /**
     * Any permission level other than NONE counts as granted and starts recording.
     */
    fun requestPermission() {
        viewModelScope.launch {
            val permission = permissions.requestLocation()
            mutableViewEvent.emitEvent(
                if (permission != LocationPermission.NONE) {
                    RecordTrackViewEvent.StartRecording
                } else {
                    RecordTrackViewEvent.ShowNoLocationPermission
                }
            )
        }
    }

    fun startRecording() {
        viewModelScope.launch {
            recordTrackController.startRecording()
        }
    }

    fun showPowerSaveWarning() = viewModelScope.launch {
        mutableViewEvent.emitEvent(RecordTrackViewEvent.ShowPowerSaveWarning)
    }

    /**
     * Only checks the permission without asking for it, and asks the UI to start the service only
     * when it is not already running.
     */
    fun resumeRecording() = viewModelScope.launch {
        if (permissions.hasPermissionLocation()) {
            recordTrackController.resumeRecording()
            if (!RecordTrackService.isServiceRunning()) {
                mutableViewEvent.emitEvent(RecordTrackViewEvent.RunRecordingService)
            }
        } else {
            mutableViewEvent.emitEvent(RecordTrackViewEvent.ShowNoLocationPermission)
        }
    }

    fun pauseRecording() {
        recordTrackController.pauseRecording()
    }

    fun setLocation(location: LatLngAlt) {
        lastLocation = location
    }

    /**
     * Set by openAddPhoto and read by savePhotoInPhoneGallery; if no photo was stored yet, the !!
     * there throws and the error event is emitted instead.
     */
    private var addedPhoto: File? = null
    private var addedPosition: LatLng? = null
    fun openAddPhoto(position: LatLng, photoFile: File, pickerType: PhotoPickerType) =
        viewModelScope.launch {
            // Any failure in this block is swallowed and no event is emitted, so the UI gets
            // nothing back for a failed photo.
            runCatching {
                val jpgFileTemp = fileModifier.changeExtensionTo(photoFile, "jpg")
                val jpgFile = fileModifier.resizeAndRotateImage(jpgFileTemp)
                    ?: throw IllegalStateException()
                val jpgFileInFilesDir = fileModifier.saveToFilesDirAndRemoveFromCache(jpgFile)
                // The temporary jpg is removed only once the copy in the files directory exists.
                if (jpgFileInFilesDir.exists()) {
                    runCatching { jpgFileTemp.delete() }
                }
                addedPhoto = jpgFileInFilesDir
                addedPosition = position
                // The first matching branch wins: a gallery pick gives DontSave whatever the
                // settings, while a camera photo with the setting on but no write permission gives
                // NoPermission.
                val saveGallery = when {
                    pickerType != PhotoPickerType.CAMERA -> SaveGallery.DontSave
                    !configuration.savePhotoCopyInPhoneGallery -> SaveGallery.DontSave
                    permissions.hasPermissionExternalStorageWrite() -> SaveGallery.Save
                    else -> SaveGallery.NoPermission
                }

                withContext(Dispatchers.IO) {
                    mutableRecordingStateViewEvent.emitEvent(
                        RecordingTrackViewEvent.OpenAddPhoto(
                            position = position,
                            photoFile = jpgFileInFilesDir,
                            saveGallery = saveGallery
                        )
                    )
                }
            }
        }

    fun savePhotoInPhoneGallery() = viewModelScope.launch {
        try {
            // Asks for the permission, which can prompt the user, and sends either save or
            // no-permission with the stored photo and position.
            val newEvent = if (permissions.requestExternalStorageWrite()) {
                RecordingTrackViewEvent.SaveInGallery(addedPhoto!!, addedPosition!!)
            } else {
                RecordingTrackViewEvent.NoPermissionError(addedPhoto!!, addedPosition!!)
            }
            mutableRecordingStateViewEvent.emitEvent(newEvent)
        } catch (t: Throwable) {
            mutableRecordingStateViewEvent.emitEvent(RecordingTrackViewEvent.ErrorOccurred)
        }
    }

    /**
     * Removes the observer and provider added in init so the controller and location source stop
     * holding this view model.
     */
    override fun onCleared() {
        super.onCleared()
        recordTrackController.observerRemoved()
        userLocationProviders.removeLocationProvider(locationProvider)
    }

    /**
     * Reads the controller's current state directly, so callers get an immediate answer without
     * collecting the flow.
     */
    fun isRecording(): Boolean = recordTrackController.observeRecordingState.value.isRecording()


}
