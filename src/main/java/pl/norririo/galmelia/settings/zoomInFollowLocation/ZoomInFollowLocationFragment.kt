/*
 * Shows one switch for zooming in while the map follows the user's location. It is seeded from
 * ZoomInFollowLocationViewModel.isOn, and every toggle is written back to ApplicationConfiguration
 * through it.
 */
package pl.norririo.galmelia.settings.zoomInFollowLocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.settings.bindSetting
import pl.norririo.galmelia.settings.databinding.LayoutZoomInFollowLocationBinding

class ZoomInFollowLocationFragment : Fragment() {
    private val viewModel: ZoomInFollowLocationViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LayoutZoomInFollowLocationBinding.inflate(inflater, container, false).apply {
            // isOn is read once at inflation, and the switch does not observe later changes.
            zoomInSwitch.bindSetting(CoreR.string.msg_zoom_in_while_following_location, viewModel.isOn) {
                viewModel.isOn = it
            }
        }.root
}
