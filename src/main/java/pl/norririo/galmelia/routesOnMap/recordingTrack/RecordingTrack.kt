package pl.norririo.galmelia.routesOnMap.recordingTrack

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedPoi

/** The track being recorded as the map draws it: its places and its line. */
data class RecordingTrack(val pois: List<RecordedPoi>, val locations: List<LatLngAlt>)
