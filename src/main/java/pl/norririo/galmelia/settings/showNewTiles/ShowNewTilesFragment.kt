/*
 * Shows one switch for the new-vector-tiles info setting. Its start value comes from
 * ShowNewTilesViewModel.isOn, and each toggle is written straight back to it.
 */
package pl.norririo.galmelia.settings.showNewTiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.settings.bindSetting
import pl.norririo.galmelia.settings.databinding.LayoutShowNewTilesInfoBinding

class ShowNewTilesFragment : Fragment() {
    private val viewModel: ShowNewTilesViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LayoutShowNewTilesInfoBinding.inflate(inflater, container, false).apply {
            // isOn is read once at inflation, and nothing here observes later changes to it.
            savePhotoSwitch.bindSetting(CoreR.string.msg_show_info_about_new_vector_tiles, viewModel.isOn) {
                viewModel.isOn = it
            }
        }.root
}
