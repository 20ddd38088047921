package pl.norririo.galmelia.recordTrack.recording

import java.io.File

import pl.norririo.library.latLngAlt.LatLng

sealed class RecordingTrackViewEffect {
    class SaveInGallery(val photoFile: File, val position: LatLng) : RecordingTrackViewEffect()
    object StartPhoto : RecordingTrackViewEffect()
    class OpenAddPhoto(val position: LatLng, val photoFile: File, val saveGallery: SaveGallery) :
        RecordingTrackViewEffect()

    /**
     * Carries the same photo file and position as SaveInGallery, so handlers get that data with
     * the error.
     */
    class NoPermissionError(val photoFile: File, val position: LatLng) : RecordingTrackViewEffect()
    object ErrorOccurred : RecordingTrackViewEffect()
}
