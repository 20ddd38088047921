package pl.norririo.galmelia.settings.mapRecordingAddPlaceButtons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.settings.bindSetting
import pl.norririo.galmelia.settings.databinding.LayoutMapRecordingAddPlaceButtonsBinding

/** The switch, with a map preview that shows the add-place button while it is on. */
class MapRecordingAddPlaceButtonsFragment : Fragment() {
    private val viewModel: MapRecordingAddPlaceButtonsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LayoutMapRecordingAddPlaceButtonsBinding.inflate(inflater, container, false).apply {
            zoomInButton.setVisibilityBoolean(viewModel.isOn)
            mapAddPlaceButtonsSwitch.bindSetting(CoreR.string.msg_show_add_place_button_while_recording, viewModel.isOn) {
                viewModel.isOn = it
                zoomInButton.setVisibilityBoolean(it)
            }
        }.root
}
