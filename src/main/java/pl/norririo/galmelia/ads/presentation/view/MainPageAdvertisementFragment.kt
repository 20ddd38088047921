/*
 * Shows the home screen's house ad. The view model's state flow is rendered into the layout while
 * the view exists, and a tap on the image opens the ad's address in another app. Collection starts
 * before start() is called. The whole block stays gone unless an ad is loading or has loaded.
 */
package pl.norririo.galmelia.ads.presentation.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.ads.presentation.databinding.FragmentMainPageAdBinding
import pl.norririo.galmelia.ads.presentation.view.viewData.MainPageAdvertisementViewState

/** The home screen's house advertisement: hidden until an ad has loaded (never for PRO users). */
class MainPageAdvertisementFragment : Fragment() {

    private val viewModel: MainPageAdvertisementViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMainPageAdBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewBinding = FragmentMainPageAdBinding.bind(view)
        // Collecting in the view lifecycle's scope stops rendering when the view is destroyed, so
        // an old view's binding is not touched.
        viewModel.viewState.onEach { render(viewBinding, it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        // This runs on every view creation, so it is called again when the view is recreated.
        viewModel.start()
    }

    private fun render(viewBinding: FragmentMainPageAdBinding, state: MainPageAdvertisementViewState) {
        val image = state.image
        // The container is visible while loading or when there is an image. A default state, such
        // as the one after an error, collapses it.
        viewBinding.root.visibility = if (state.isLoading || image != null) View.VISIBLE else View.GONE
        viewBinding.mainPageProgress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        viewBinding.mainPageAdLabel.visibility = if (image != null) View.VISIBLE else View.GONE
        viewBinding.mainPageAdImage.visibility = if (image != null) View.VISIBLE else View.GONE
        // Clearing the drawable when there is no image drops the previous ad's bitmap from the
        // view.
        if (image != null) viewBinding.mainPageAdImage.setImageBitmap(image) else viewBinding.mainPageAdImage.setImageDrawable(null)
        // The listener is replaced on each render and reads that render's state, so a tap uses the
        // latest click address. With no address, the tap does nothing.
        viewBinding.mainPageAdImage.setOnClickListener {
            state.clickAction?.let {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this address; the tap is ignored.
                }
            }
        }
    }
}
