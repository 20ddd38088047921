/*
 * Welcome screen with two cards, one opening vector tiles and one opening offline maps through the
 * navigator, plus a help overlay. The overlay's visibility follows the view model's StateFlow. The
 * menu help item turns it on. The close button and the back key turn it off. onCreate reads
 * viewBinding only after super.onCreate, so inflateViewBinding must have run by then; otherwise
 * the lateinit access throws.
 */
package pl.norririo.galmelia.vectorTiles.offlineMapScreen

import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.coreAndroid.screen.DrawerBottomBarActivity
import pl.norririo.galmelia.vectorTiles.R
import pl.norririo.galmelia.vectorTiles.databinding.ActivityOfflineMapWelcomeScreenBinding

class OfflineMapWelcomeScreenActivity : DrawerBottomBarActivity() {

    /**
     * Assigned only inside inflateViewBinding.
     */
    private lateinit var viewBinding: ActivityOfflineMapWelcomeScreenBinding


    override val galmeliaBottomAppBarId: Int =
        R.id.offline_maps_welcome_bottom_bar

    override val drawerId: Int =
        R.id.offline_maps_welcome_drawer

    /**
     * A new holder is created for each activity instance, so its value does not outlive the
     * activity.
     */
    override val insetsLiveData: OfflineMapWelcomeInsets = OfflineMapWelcomeInsets()

    /**
     * Koin resolves this lazily and scopes it to the activity's ViewModelStore, so the help flag
     * survives configuration changes.
     */
    private val viewModel: OfflineMapsWelcomeScreenViewModel by viewModel()

    /**
     * Stores the binding in viewBinding as a side effect before returning it as a plain
     * ViewBinding.
     */
    override fun inflateViewBinding(): ViewBinding =
        ActivityOfflineMapWelcomeScreenBinding.inflate(layoutInflater).also { viewBinding = it }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.vectorTilesCard.onClick {
            navigator.openVectorTiles(
                AppNavigationRequest(this)
            )
        }
        viewBinding.touristMapsCard.onClick {
            navigator.openOfflineMaps(
                AppNavigationRequest(this)
            )
        }
        // flowWithLifecycle stops collecting below STARTED and restarts later. Because StateFlow
        // replays its current value, the overlay matches the flag again after the screen returns.
        lifecycleScope.launch {
            viewModel.showHelpScreenFlow.flowWithLifecycle(
                lifecycle
            ).collect{
                viewBinding.layoutHelpScreen.root.setVisibilityBoolean(it)
            }
        }
        viewBinding.layoutHelpScreen.closeHelpScreen.onClick {
            viewModel.hideHelp()
        }

        // Recomputed on every inset dispatch. The insets are returned unchanged, so child views
        // still receive them.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->

            viewBinding.offlineMapsWelcomeHeader.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The header sits 24 dip below the stable top inset, for example below the status
                // bar.
                topMargin = insets.stableInsetTop + dip(24)
            }
            insets
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_welcome_screen,menu)

        // Returning true marks the click as handled.
        menu.findItem(R.id.menu_help).setOnMenuItemClickListener {
            viewModel.showHelp()
            return@setOnMenuItemClickListener true
        }
        // Returning true lets the inflated menu be shown.
        return true
    }

    /**
     * If the help overlay is open, back only closes it. Otherwise back falls through to the
     * default behaviour.
     */
    override fun onBackPressed() {
        if (viewModel.showHelpScreenFlow.value){
            viewModel.hideHelp()
        }else{
            super.onBackPressed()
        }
    }
}
