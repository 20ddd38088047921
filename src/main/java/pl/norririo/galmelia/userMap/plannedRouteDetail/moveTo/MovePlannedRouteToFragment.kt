/*
 * Shows a Compose screen for choosing another map to move an item to, hosted in a view-binding
 * fragment. On first creation the item's uuid argument is loaded into a view model shared with the
 * activity. The screen renders that model's state flow and sends map choices and close requests
 * back to it. One-off results come back through the model's event flow and end in a snackbar and a
 * back navigation, or an error toast. A MoveOrCopyDialog attached as a child gets callbacks wired
 * to the model's move and copy calls.
 */
package pl.norririo.galmelia.userMap.plannedRouteDetail.moveTo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.galmelia.coreAndroid.extensions.showSnackBar
import pl.norririo.galmelia.coreAndroid.extensions.uuid
import pl.norririo.galmelia.userMap.databinding.FragmentMyMapMoveToBinding
import pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo.MoveOrCopyDialog
import pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo.MoveToScreen
import pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo.MyMapMoveToScreenEvent
import pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo.MyMapMoveToViewEvent
import pl.galmelia.coreCompose.theme.GalmeliaTheme

class MovePlannedRouteToFragment : Fragment() {

    /**
     * Built lazily on first access, so onCreateView and the later setup work on the same binding,
     * whose root is the fragment's view.
     */
    private val viewBinding by lazyFragment { FragmentMyMapMoveToBinding.inflate(layoutInflater) }
    /**
     * sharedViewModel scopes the model to the host activity, so its state outlives this fragment's
     * recreation.
     */
    private val viewModel by sharedViewModel<AndroidMovePlannedRouteToViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when restored from saved state while the shared view model still holds the
        // state loaded on first creation; a model made anew after the process was killed loads it.
        if (savedInstanceState == null || viewModel.model.stateFlow.value.itemId == null) {
            arguments?.uuid?.let { viewModel.model.load(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // flowWithLifecycle pauses collection while the view is below STARTED, and the view
        // lifecycle scope cancels it when the view is destroyed, so events never render into a
        // dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.model.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { renderEvent(it) }
        }

        // Runs on every view creation, after onCreateView has returned the binding root.
        viewBinding.composeView.setContent {
            val state = viewModel.model.stateFlow.collectAsStateWithLifecycle()
            GalmeliaTheme {
                MoveToScreen(
                    modifier = Modifier,
                    state = state.value,
                    events = remember(this@MovePlannedRouteToFragment) {
                        { event: MyMapMoveToScreenEvent ->
                            when (event) {
                                // A plain close just pops, with no snackbar, unlike the model's
                                // CloseScreen event.
                                MyMapMoveToScreenEvent.CloseScreen -> findNavController().popBackStack()
                                is MyMapMoveToScreenEvent.MyMapSelected -> viewModel.model.moveTo(event.myMapId)
                            }
                        }
                    }
                )
            }
        }

        prepareInsets()
    }

    private fun prepareInsets() {
        // Returning the insets unchanged leaves them unconsumed.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.composeView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // A 24 px status bar gives the compose view a 24 px top margin, keeping content
                // below it.
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }
    }


    private fun renderEvent(viewEvent: MyMapMoveToViewEvent) {
        when (viewEvent) {
            MyMapMoveToViewEvent.CloseScreen -> {
                // Shown on the root view before popping, so the message appears as the screen
                // closes.
                requireContext().showSnackBar(viewBinding.root, pl.norririo.galmelia.coreAndroid.R.string.route_moved)
                findNavController().popBackStack()
            }

            MyMapMoveToViewEvent.ErrorOccurred -> requireContext().toast(pl.norririo.library.translationsLibrary.R.string.error_occurred)
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is MoveOrCopyDialog) {
            // Set on every attach, including after recreation, because these lambdas are not kept
            // in saved state.
            fragment.onMoveClick = { viewModel.model.moveTo(it) }
            fragment.onCopyClick = { viewModel.model.copyTo(it) }
        }
    }
}
