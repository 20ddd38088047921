/*
 * Puts the stamps home card into a ComposeView. It takes StampHomeWidgetViewModel from Koin and
 * collects its stats flow with the lifecycle. StampHomeWidget is drawn only when stats exist and
 * are enabled, and its clicks start StampsFeatureActivity with or without a group id.
 */
package pl.norririo.galmelia.stamps.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.java.KoinJavaComponent
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.multiplatformView.stamps.home.StampHomeWidget
import pl.norririo.galmelia.stamps.StampsFeatureActivity
import pl.norririo.galmelia.stamps.extensions.putStampGroupId

/**
 * The home's stamps card (ComposeView stampsCard): shown while the stamps flag is on; the card
 * opens StampsFeatureActivity, a group opens its detail there.
 */
fun ComposeView.showStampHomeWidget(activity: Activity) {
    val viewModel = KoinJavaComponent.get<StampHomeWidgetViewModel>(StampHomeWidgetViewModel::class.java)
    setContent {
        // remember keeps one observeStats() flow across recompositions, and the initial null hides
        // the card until the first value arrives.
        val state by remember { viewModel.observeStats() }.collectAsStateWithLifecycle(null)
        // Copied to a local val so the null check smart-casts, because a delegated property cannot
        // be smart-cast.
        val current = state
        if (current != null && current.isEnabled) {
            GalmeliaTheme {
                StampHomeWidget(
                    stamps = current.groups,
                    openModuleClick = {
                        activity.startActivity(Intent(activity, StampsFeatureActivity::class.java))
                    },
                    onGroupClick = { groupId ->
                        activity.startActivity(
                            Intent(activity, StampsFeatureActivity::class.java)
                                .putExtras(Bundle().putStampGroupId(groupId))
                        )
                    },
                )
            }
        }
    }
}
