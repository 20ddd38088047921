/*
 * Shows the save-photo-copy switch and sends each toggle to SavePhotoCopyViewModel.setOn. It also
 * mirrors the view model's isOn flow back onto the switch.
 */
package pl.norririo.galmelia.settings.savePhotoCopy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.settings.bindSetting
import pl.norririo.galmelia.settings.databinding.LayoutSavePhotoCopyBinding

class SavePhotoCopyFragment : Fragment() {
    private val viewModel: SavePhotoCopyViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutSavePhotoCopyBinding.inflate(inflater, container, false)
        // bindSetting gets only the flow's value at inflation. Later changes reach the switch
        // through the collector below.
        binding.savePhotoSwitch.bindSetting(CoreR.string.msg_save_photo_copy_in_phone_gallery, viewModel.isOn.value) {
            viewModel.setOn(it)
        }
        // A refused permission turns the switch back off.
        viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { owner ->
            owner.lifecycleScope.launch {
                // flowWithLifecycle collects only while the view's lifecycle is at least STARTED,
                // and every emitted value overwrites isChecked.
                viewModel.isOn.flowWithLifecycle(owner.lifecycle).collect { binding.savePhotoSwitch.isChecked = it }
            }
        }
        return binding.root
    }
}
