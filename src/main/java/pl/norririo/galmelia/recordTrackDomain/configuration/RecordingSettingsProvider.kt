/*
 * Declares the recording settings as state flows with suspending setters, and implements them over
 * one private SharedPreferences file. Each setter writes its value with apply, which saves
 * asynchronously, and then publishes it on the matching MutableStateFlow, so observers see the new
 * value at once. Stored values are read only when the object is built, so later changes made to
 * the file by other writers are not seen.
 */
package pl.norririo.galmelia.recordTrackDomain.configuration

import android.content.Context
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.recordTrackDomain.configuration.autoPause.AutoPause
import pl.norririo.galmelia.recordTrackDomain.configuration.preferences.RecordingTrackSavePreferences
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType

/** The recording's own settings: auto-pause, the last activity type and the save choices. */
interface RecordingSettingsProvider {
    /**
     * A StateFlow, so readers can take .value synchronously, as AutoPauseController does for each
     * position.
     */
    val observeAutoPause: StateFlow<AutoPause>
    suspend fun setAutoPause(autoPause: AutoPause)
    val observeLastActivity: StateFlow<ActivityType>
    suspend fun saveLastActivityType(type: ActivityType)
    /**
     * Emits only once a save choice exists; until then collectors keep waiting.
     */
    val recordingTrackSaveViewState: Flow<RecordingTrackSavePreferences>
    /**
     * Null until a save choice has been stored.
     */
    val recordingTrackPreferences: RecordingTrackSavePreferences?
    suspend fun setRecordingTrackPreferences(preferences: RecordingTrackSavePreferences)
}

/** Keeps the recording settings in the app's shared preferences; auto-pause starts off. */
class RecordingSettingsPreferences(context: Context) : RecordingSettingsProvider {

    private val preferences = context.getSharedPreferences("recording_settings", Context.MODE_PRIVATE)

    /**
     * A stored value is a delay in milliseconds and means On. A missing key reads as -1, and any
     * negative value means Off. So On(0) is stored as 0 and reads back as On with a zero delay,
     * not as Off.
     */
    private val autoPause = MutableStateFlow(
        preferences.getLong(AUTO_PAUSE, -1L).let { if (it < 0) AutoPause.Off else AutoPause.On(it.milliseconds) }
    )
    override val observeAutoPause: StateFlow<AutoPause> = autoPause

    /**
     * A missing or unknown id falls back to FOOT.
     */
    private val lastActivity = MutableStateFlow(
        ActivityType.entries.firstOrNull { it.id == preferences.getInt(ACTIVITY, -1) } ?: ActivityType.FOOT
    )
    override val observeLastActivity: StateFlow<ActivityType> = lastActivity

    /**
     * contains tells "never chosen", which becomes null, apart from a stored false.
     */
    private val savePreferences = MutableStateFlow(
        if (preferences.contains(PUBLIC)) RecordingTrackSavePreferences(preferences.getBoolean(PUBLIC, false)) else null
    )
    override val recordingTrackSaveViewState: Flow<RecordingTrackSavePreferences> = savePreferences.filterNotNull()
    override val recordingTrackPreferences: RecordingTrackSavePreferences? get() = savePreferences.value

    override suspend fun setAutoPause(autoPause: AutoPause) {
        // Off is stored as -1, which the reader above turns back into Off.
        val millis = if (autoPause is AutoPause.On) autoPause.delay.inWholeMilliseconds else -1L
        preferences.edit().putLong(AUTO_PAUSE, millis).apply()
        this.autoPause.value = autoPause
    }

    override suspend fun saveLastActivityType(type: ActivityType) {
        preferences.edit().putInt(ACTIVITY, type.id).apply()
        lastActivity.value = type
    }

    override suspend fun setRecordingTrackPreferences(preferences: RecordingTrackSavePreferences) {
        this.preferences.edit().putBoolean(PUBLIC, preferences.isPublic).apply()
        savePreferences.value = preferences
    }

    private companion object {
        const val AUTO_PAUSE = "auto_pause_millis"
        const val ACTIVITY = "last_activity"
        const val PUBLIC = "save_public"
    }
}
