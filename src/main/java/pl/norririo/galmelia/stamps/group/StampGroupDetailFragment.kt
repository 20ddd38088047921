package pl.norririo.galmelia.stamps.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.stamps.databinding.FragmentComposeBinding
import pl.norririo.galmelia.stamps.extensions.getStampGroupId
import pl.galmelia.coreCompose.theme.GalmeliaTheme

class StampGroupDetailFragment : Fragment() {

    /**
     * Scoped to the activity, so the model outlives this fragment and is shared with other
     * fragments of the same activity.
     */
    private val viewModel: AppStampGroupDetailViewModel by sharedViewModel(
        owner = { this.requireActivity() }
    )

    private val eventsLogger: EventsLogger by inject()
    private val viewBinding by lazyFragment { FragmentComposeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stampGroupId = arguments?.getStampGroupId()
        // Loads only on first creation; after recreation the activity-scoped model already holds
        // the state. Without a group id argument nothing is loaded.
        if (savedInstanceState == null && stampGroupId != null) {
            viewModel.model.loadFor(stampGroupId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewBinding.composeView.setContent {
            // Stops collecting while the lifecycle is below STARTED.
            val state = viewModel.model.stateFlow.collectAsStateWithLifecycle()
            GalmeliaTheme {
                StampGroupDetailContent(this, state.value)
            }
        }
        prepareInsets()
    }

    private fun prepareInsets() {
        // Applies the top system window inset as a top margin so content sits below the status
        // bar; insets are returned unchanged.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.composeView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }
    }
}
