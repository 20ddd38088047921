package pl.norririo.galmelia.core.preferences

/** The user's app settings and one-off flags, kept between launches. */
interface ApplicationConfiguration {
    var keepScreenOn: Boolean
    var savePhotoCopyInPhoneGallery: Boolean
    var zoomInOnFollowLocation: Boolean

    /** Tint of the user's location marker on the map, as a colour int. */
    var mapLocationMarkerColor: Int

    /** Whether to tell the user that new vector tiles can be downloaded. */
    var showNewVectorTilesInfo: Boolean

    /** Set once the legacy database was sent for debugging. */
    var legacyDatabaseSendToDebug: Boolean

    /** Whether the main map shows its zoom buttons. */
    var mapZoomButtonsVisibility: Boolean

    /** Whether the main map shows the add-photo button while recording. */
    var mapAddRecordingPhotoButtonsVisibility: Boolean

    /** The app's theme: an AppCompat night mode (light, dark or the system's). */
    var appNightMode: Int

    /** Records that the offline maps data was restored. */
    fun setMapsLoaded(loaded: Boolean)
}
