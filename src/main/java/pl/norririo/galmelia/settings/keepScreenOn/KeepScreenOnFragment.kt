package pl.norririo.galmelia.settings.keepScreenOn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.settings.bindSetting
import pl.norririo.galmelia.settings.databinding.LayoutKeepScreenOnBinding

class KeepScreenOnFragment : Fragment() {
    private val viewModel: KeepScreenOnViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LayoutKeepScreenOnBinding.inflate(inflater, container, false).apply {
            screenOnSwitch.bindSetting(CoreR.string.msg_screen_on_recording_navigating, viewModel.isOn) {
                viewModel.isOn = it
            }
        }.root
}
