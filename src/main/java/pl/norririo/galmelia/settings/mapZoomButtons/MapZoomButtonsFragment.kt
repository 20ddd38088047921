package pl.norririo.galmelia.settings.mapZoomButtons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.settings.bindSetting
import pl.norririo.galmelia.settings.databinding.LayoutMapZoomButtonsBinding

/** The switch, with a map preview that shows the zoom buttons while they are on. */
class MapZoomButtonsFragment : Fragment() {
    private val viewModel: MapZoomButtonsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LayoutMapZoomButtonsBinding.inflate(inflater, container, false).apply {
            fun preview(isOn: Boolean) {
                zoomInButton.setVisibilityBoolean(isOn)
                zoomOutButton.setVisibilityBoolean(isOn)
            }
            preview(viewModel.isOn)
            mapZoomButtonsSwitch.bindSetting(CoreR.string.msg_show_map_zoom_buttons, viewModel.isOn) {
                viewModel.isOn = it
                preview(it)
            }
        }.root
}
