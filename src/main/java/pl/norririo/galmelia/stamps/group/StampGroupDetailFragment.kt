/*
 * Shows a stamp group's details in Compose inside a view-binding layout. onCreate reads the group
 * id argument and asks the activity-scoped model to load it. The Compose content then renders each
 * state the model emits, inside the app theme. A weak set of loaded models lets a recreated
 * fragment skip reloading when the model already exists.
 */
package pl.norririo.galmelia.stamps.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.util.Collections
import java.util.WeakHashMap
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
     * Scoped to the activity, so the model outlives this fragment's recreation and is shared with
     * other fragments that request it the same way.
     */
    private val viewModel: AppStampGroupDetailViewModel by sharedViewModel(
        owner = { this.requireActivity() }
    )

    private val eventsLogger: EventsLogger by inject()
    private val viewBinding by lazyFragment { FragmentComposeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stampGroupId = arguments?.getStampGroupId()
        // Loads on first creation; after recreation it loads only when the activity-scoped model
        // is a new instance, otherwise the model already holds the state. Without a group id
        // argument nothing is loaded.
        if (stampGroupId != null && (loadedModels.add(viewModel) || savedInstanceState == null)) {
            viewModel.model.loadFor(stampGroupId)
        }
    }

    private companion object {
        /**
         * Weak keys let a model drop out once it is garbage collected, so the set never keeps old
         * models alive.
         */
        private val loadedModels: MutableSet<Any> =
            Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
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
            val state = viewModel.model.stateFlow.collectAsStateWithLifecycle()
            GalmeliaTheme {
                StampGroupDetailContent(this, state.value)
            }
        }
        prepareInsets()
    }

    private fun prepareInsets() {
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.composeView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Each inset dispatch pushes the Compose view below the top system bars, and the
                // insets are passed on unchanged.
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }
    }
}
