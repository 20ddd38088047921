package pl.norririo.galmelia.settings.locationColor

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.settings.databinding.DialogColorPickerBinding
import pl.norririo.galmelia.settings.databinding.LayoutLocationColorBinding

/** Shows the location marker in its colour; the colour is picked in a dialog or reset. */
class LocationColorFragment : Fragment() {
    private val viewModel: LocationColorPickerViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutLocationColorBinding.inflate(inflater, container, false)
        binding.changeLocationMarker.onClick { showPicker() }
        binding.setDefault.onClick { viewModel.setDefault() }
        viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { owner ->
            owner.lifecycleScope.launch {
                viewModel.color.flowWithLifecycle(owner.lifecycle).collect { color ->
                    ViewCompat.setBackgroundTintList(binding.locationMarker, ColorStateList.valueOf(color))
                    ViewCompat.setBackgroundTintList(binding.locationCircle, ColorStateList.valueOf(color))
                }
            }
        }
        return binding.root
    }

    private fun showPicker() {
        val picker = DialogColorPickerBinding.inflate(layoutInflater)
        picker.colorPickerView.attachBrightnessSlider(picker.brightnessSlide)
        picker.colorPickerView.setInitialColor(viewModel.color.value)
        val dialog = AlertDialog.Builder(requireContext()).setView(picker.root).show()
        picker.commitButton.onClick {
            viewModel.setColor(picker.colorPickerView.color)
            dialog.dismiss()
        }
    }
}
