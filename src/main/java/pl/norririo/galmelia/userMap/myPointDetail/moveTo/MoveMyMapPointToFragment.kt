/*
 * Shows a Compose screen where the user picks another map to move or copy a point to. The screen
 * is backed by a Koin ViewModel shared with the host activity, which wraps the model. onCreate
 * asks the model to load the item whose id is in the arguments. onViewStateRestored renders the
 * model's stateFlow and collects its eventFlow. Picking a map opens MoveOrCopyDialog.
 * onAttachFragment links the dialog's buttons to the model's moveTo and copyTo, and the outcome
 * comes back as a view event: a snackbar and pop on success, a toast on error.
 */
package pl.norririo.galmelia.userMap.myPointDetail.moveTo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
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
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.getUuid
import pl.norririo.galmelia.coreAndroid.extensions.showSnackBar
import pl.norririo.galmelia.myMap.bundle.putMyMapId
import pl.norririo.galmelia.userMap.databinding.FragmentMyMapMoveToBinding
import pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo.MoveOrCopyDialog
import pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo.MoveToScreen
import pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo.MyMapMoveToScreenEvent
import pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo.MyMapMoveToViewEvent
import pl.galmelia.coreCompose.theme.GalmeliaTheme

class MoveMyMapPointToFragment : Fragment() {
    /**
     * The first access is in onCreateView, which returns this binding's root as the fragment's
     * view.
     */
    private val viewBinding by lazyFragment { FragmentMyMapMoveToBinding.inflate(layoutInflater) }

    /**
     * Scoped to the activity, so the model and its state survive this fragment being destroyed and
     * recreated.
     */
    internal val viewModel: AndroidMoveMyMapPointToViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Load on first creation, or when a model made anew after the process was killed holds no
        // item. After recreation the shared model already holds its state, so loading again would
        // repeat the work. Missing arguments pass null.
        if (savedInstanceState == null || viewModel.model.stateFlow.value.itemId == null) arguments?.getUuid()?.let { viewModel.model.load(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The launch is tied to the view lifecycle, so it ends with the view. flowWithLifecycle
        // also pauses collection while the view is below STARTED, so no snackbar or navigation
        // runs in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.model.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { viewEvent -> renderEvent(viewEvent = viewEvent) }
        }
        // This runs each time a view is created, so a recreated view gets fresh content bound to
        // the same model.
        viewBinding.composeView.setContent {
            // Recomposes whenever the model emits a new state, and only while the view lifecycle
            // is at least STARTED.
            val state by viewModel.model.stateFlow.collectAsStateWithLifecycle()
            GalmeliaTheme {
                MoveToScreen(
                    modifier = Modifier,
                    state = state,
                    events = { event ->
                        when (event) {
                            // Leaves without changing anything.
                            MyMapMoveToScreenEvent.CloseScreen -> findNavController().popBackStack()
                            // The place is moved or copied as the user picks in the dialog (onAttachFragment).
                            is MyMapMoveToScreenEvent.MyMapSelected -> MoveOrCopyDialog()
                                .apply { arguments = event.myMapId?.let { Bundle().putMyMapId(it) } }
                                .show(childFragmentManager, "move_or_copy")
                        }
                    }
                )
            }
        }
        // The listener is set after the content, so the first insets pass reaches a compose view
        // that is already set up.
        prepareInsets()
    }

    private fun prepareInsets() {
        // Applies the top system inset as the compose view's top margin, so the content starts
        // below the status bar. The same insets are returned to the caller.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.composeView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }
    }

    private fun renderEvent(viewEvent: MyMapMoveToViewEvent) {
        when (viewEvent) {
            // Shows the confirmation before popping, and attaches it to this fragment's root view.
            MyMapMoveToViewEvent.CloseScreen -> {
                requireContext().showSnackBar(
                    viewBinding.root,
                    R.string.place_moved
                )
                findNavController().popBackStack()
            }
            // The screen stays open, so the user can pick a map again.
            MyMapMoveToViewEvent.ErrorOccurred -> requireContext().toast(
                pl.norririo.library.translationsLibrary.R.string.error_occurred
            )
        }
    }

    /**
     * Child fragments pass through here, including a dialog the child FragmentManager restores
     * after recreation. The lambdas are not saved with the dialog, so they must be set again each
     * time it attaches.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is MoveOrCopyDialog) {
            // The dialog supplies the map id it was opened with.
            fragment.onMoveClick = { myMapId ->
                viewModel.model.moveTo(myMapId = myMapId)
            }
            fragment.onCopyClick = { myMapId ->
                viewModel.model.copyTo(myMapId = myMapId)
            }
        }
    }
}
