/*
 * Opens the map detail screen for the map id passed in its extras through the app navigator, then
 * finishes itself. Both a fresh launch and a new intent to an existing instance go through the
 * same handling. When this activity is the root of its task, navigation is requested with a back
 * stack. Otherwise an existing instance of the target is reordered to the front.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapDownloadNotification

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsPresentation.extensions.getMapId
import pl.norririo.galmelia.offlineMapsPresentation.extensions.putMapId

class MapNotificationActivity : AppCompatActivity() {

    private val navigator: InAppNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleRequest(intent.extras?.getMapId())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleRequest(intent.extras?.getMapId())
    }

    private fun handleRequest(mapId: MapId?) {
        // Without a map id nothing is opened and finish is not called.
        if (mapId != null) startMapDetail(mapId)
    }

    private fun startMapDetail(mapId: MapId) {
        // isTaskRoot is true when no other activity sits below this one in its task.
        if (isTaskRoot) startWithBackStack(mapId)
        else justStart(mapId)

        finish()
    }

    private fun justStart(mapId: MapId) {
        AppNavigationRequest(this, false) { intent ->
            intent.putExtras(Bundle().putMapId(mapId))
            // REORDER_TO_FRONT brings an existing instance of the target activity forward instead
            // of creating a new one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }.also { navigator.openDetailMap(it) }
    }

    private fun startWithBackStack(mapId: MapId) {
        AppNavigationRequest(this, true) { intent ->
            intent.putExtras(Bundle().putMapId(mapId))
        }.also { navigator.openDetailMap(it) }
    }
}
