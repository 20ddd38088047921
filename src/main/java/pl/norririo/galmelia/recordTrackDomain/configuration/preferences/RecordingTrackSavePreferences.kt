package pl.norririo.galmelia.recordTrackDomain.configuration.preferences

/** What the save screen remembers: whether the last track was made public. */
data class RecordingTrackSavePreferences(val isPublic: Boolean)
