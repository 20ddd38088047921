/*
 * Opens the map detail screen for a map id carried in the launch intent's extras, then closes
 * itself; both onCreate and onNewIntent read the id. If this activity is the only one in its task,
 * the navigator request is built with true. Otherwise the request sets a reorder-to-front flag
 * instead.
 */
package pl.norririo.galmelia.offlineMaps.mapDownloadNotification

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMaps.extensions.getMapId
import pl.norririo.galmelia.offlineMaps.extensions.putMapId

class MapNotificationActivity : AppCompatActivity() {

    private val navigator: InAppNavigator by inject()

    /**
     * Runs when an intent reaches an existing instance; with no extras or no map id, nothing
     * happens and the activity is not finished.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val extras = intent?.extras
        val mapId = if (intent != null && extras != null) {
            extras.getMapId()
        } else {
            null
        }
        if (mapId != null) {
            startMapDetail(mapId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mapId = intent.extras?.let {
            it.getMapId()
        }
        if (mapId != null) {
            startMapDetail(mapId)
        }
    }

    private fun startMapDetail(mapId: MapId) {
        // isTaskRoot is true when no other activity sits below this one in its task.
        if (isTaskRoot) {
            startWithBackStack(mapId)
        } else {
            justStart(mapId)
        }
        // Called in both branches so this activity never stays under the detail screen once
        // navigation starts.
        finish()
    }

    private fun justStart(mapId: MapId) {
        navigator.openDetailMap(
            AppNavigationRequest(this, false) {
                it.putExtras(Bundle().putMapId(mapId))
                // Assigning flags replaces any flags set earlier; REORDER_TO_FRONT brings a
                // running detail activity forward rather than stacking a new one.
                it.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        )
    }

    private fun startWithBackStack(mapId: MapId) {
        navigator.openDetailMap(
            AppNavigationRequest(
                this,
                true
            ) { it.putExtras(Bundle().putMapId(mapId)) }
        )
    }
}
