/*
 * Sealed set of recording-screen events, several carrying a photo file and a LatLng position, plus
 * the SaveGallery enum passed along with OpenAddPhoto.
 */
package pl.norririo.galmelia.recordTrack.recording

import java.io.File

import pl.norririo.library.latLngAlt.LatLng

sealed class RecordingTrackViewEvent {
    class SaveInGallery(val photoFile: File, val position: LatLng) : RecordingTrackViewEvent()
    object StartPhoto : RecordingTrackViewEvent()
    class OpenAddPhoto(val position: LatLng, val photoFile: File, val saveGallery: SaveGallery) :
        RecordingTrackViewEvent()

    /**
     * Keeps the same file and position as SaveInGallery, so the photo data stays available when
     * permission is missing.
     */
    class NoPermissionError(val photoFile: File, val position: LatLng) : RecordingTrackViewEvent()
    object ErrorOccurred : RecordingTrackViewEvent()
}

/** Whether a photo just taken is also copied to the phone's gallery. */
enum class SaveGallery { Save, DontSave, NoPermission }
