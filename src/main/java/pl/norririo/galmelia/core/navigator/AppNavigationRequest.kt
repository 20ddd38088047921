package pl.norririo.galmelia.core.navigator

import android.app.Activity
import android.content.Intent

/**
 * What an [InAppNavigator] needs to open a screen: the activity that asks, whether that activity
 * finishes once the screen opens, and the extras put into the intent before it starts.
 */
class AppNavigationRequest(
    val caller: Activity,
    val finishAfter: Boolean = false,
    val putIntentExtras: (Intent) -> Unit = {}
)
