/*
 * Keeps the subscribed push events as one string set under a single key in a private preference
 * file; every put or remove writes a new set built from the set read at that moment.
 */
package pl.norririo.library.coroutinePushFcm.event

import android.content.Context
import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.event.PushEventMemory

/** The subscribed push events, kept as a string set in the preference file [preferencesName]. */
class PreferencesEventMemory(context: Context, preferencesName: String) : PushEventMemory {

    private val preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    private val eventsKey = "events"

    /**
     * A missing key reads as an empty set, so nothing stored means no events.
     */
    private fun values(): Set<String> = preferences.getStringSet(eventsKey, null).orEmpty()

    override fun getEvents(): List<PushEvent> = values().map { PushEvent(it) }

    override fun hasEvent(pushEvent: PushEvent): Boolean = pushEvent.value in values()

    override fun putEvent(pushEvent: PushEvent) {
        // Adding a value already present leaves the stored set unchanged.
        preferences.edit().putStringSet(eventsKey, values() + pushEvent.value).apply()
    }

    override fun removeEvent(pushEvent: PushEvent) {
        preferences.edit().putStringSet(eventsKey, values() - pushEvent.value).apply()
    }
}
