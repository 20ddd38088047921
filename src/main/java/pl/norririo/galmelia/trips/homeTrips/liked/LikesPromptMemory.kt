/*
 * Stores in private SharedPreferences whether the likes prompt was closed, and shouldBeShowed
 * stays true until wasClosed runs.
 */
package pl.norririo.galmelia.trips.homeTrips.liked

import android.content.Context
import android.content.SharedPreferences

class LikesPromptMemory(context: Context) {
  private val preferences =  context.getSharedPreferences("likes_prompt_memory", Context.MODE_PRIVATE)

  private val CLOSED_KEY = "prompt_closed"

  fun shouldBeShowed(): Boolean {
    return !preferences.getBoolean(CLOSED_KEY, false)
  }

  fun wasClosed() {
    // apply writes to disk asynchronously, but later reads see the new value at once.
    preferences.edit().putBoolean(CLOSED_KEY, true).apply()
  }
}
