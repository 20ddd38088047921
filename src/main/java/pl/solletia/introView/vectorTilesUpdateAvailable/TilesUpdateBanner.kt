/*
 * Wires the new-tiles banner to a model taken from Koin. The two buttons call the model. Two
 * coroutines in the fragment's view lifecycle scope read the model's state flow and event flow. A
 * lifecycle observer clears the model when the view is destroyed. State sets the text and the
 * visibility, while events become toasts or start the download service for one region. The load is
 * requested last, after the collectors and the observer are in place.
 */
package pl.solletia.introView.vectorTilesUpdateAvailable

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.get
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.galmelia.vectorTiles.download.VectorTilesDownloadService
import pl.norririo.galmelia.coreAndroid.R
import pl.solletia.databinding.LayoutTilesToUpdateAvailableBinding

/**
 * The home's banner of new vector tiles: shown when [VectorTilesUpdateAvailableModel] finds
 * downloaded regions with newer tiles (and the setting allows it); download starts their download,
 * close blocks the message. The model lives as long as the home's view.
 */
fun LayoutTilesToUpdateAvailableBinding.showTilesUpdate(fragment: Fragment) {
    val model = get<VectorTilesUpdateAvailableModel>(VectorTilesUpdateAvailableModel::class.java)
    val context = root.context
    // Hidden until a state says otherwise, so nothing shows before the first state arrives.
    root.setVisibilityBoolean(false)
    downloadTiles.onClick { model.startDownloading() }
    newTilesCloseIc.onClick { model.blockUpdateMessage() }
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        // Every state rewrites the size text, even a state that hides the banner.
        model.stateFlow.collect { state ->
            newTilesText.text = context.getString(R.string.msg_tiles_to_update_available, state.sizeInMb)
            root.setVisibilityBoolean(state.isVisible)
        }
    }
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        model.eventFlow.collect { event ->
            when (event) {
                TilesUpdateEvent.ShowSettingsPrompt -> Toast.makeText(context, R.string.msg_you_can_go_back_in_settings, Toast.LENGTH_LONG).show()
                TilesUpdateEvent.ShowDownloadingStartedPrompt -> Toast.makeText(context, R.string.tile_downloading, Toast.LENGTH_SHORT).show()
                is TilesUpdateEvent.StartDownloadService -> VectorTilesDownloadService.start(context, event.regionId)
            }
        }
    }
    fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        // Tied to the view's lifecycle, not the fragment's, so clear runs each time the view is
        // destroyed.
        override fun onDestroy(owner: LifecycleOwner) = model.clear()
    })
    model.loadTilesForUpdate()
}
