/*
 * Hosts a Compose list of the user's maps inside a view-binding layout and connects it to a shared
 * view model. Screen events become view model calls or open remove and restore dialogs that carry
 * the map id in their arguments. One-shot view events from the view model come back through a
 * lifecycle-bound collector and become dialogs, snackbars or back navigation. The dialogs report a
 * confirmed choice through callbacks that onAttachFragment wires to the view model, so the change
 * itself is made here. Both the event collector and the Compose content are set up each time the
 * view's state is restored.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.extensions.showBuyProSnackBar
import pl.norririo.galmelia.coreAndroid.extensions.showSnackBar
import pl.norririo.galmelia.myMap.bundle.putMyMapId
import pl.norririo.galmelia.userMap.databinding.FragmentMyMapListBinding
import pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap.AddNewMyMapDialog
import pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList.dialog.RemoveMyMapDialog
import pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList.dialog.RestoreMyMapDialog
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.norririo.galmelia.coreAndroid.R as coreAndroidR

class MyMapListFragment : Fragment() {

    /**
     * The binding is built from the fragment's own layoutInflater and its root is what
     * onCreateView returns. Everything below reads it only after that point, as the Compose host
     * and as the snackbar anchor.
     */
    private val viewBinding by lazyFragment {
        FragmentMyMapListBinding.inflate(layoutInflater)
    }
    /**
     * Koin's sharedViewModel scopes the view model to the hosting activity. Its state therefore
     * outlives this fragment's view and is shared with anything else in that activity that asks
     * for it.
     */
    private val viewModel: MyMapListViewModel by sharedViewModel()
    private val inAppNavigator by inject<InAppNavigator>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, so events
        // sent while the screen is stopped are not rendered then. Whether they are kept for later
        // depends on how the view model's flow buffers them.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { viewEvent -> renderViewEvent(viewEvent) }
        }
        viewBinding.composeView.setContent {
            // collectAsStateWithLifecycle also stops collecting below STARTED. Each new state
            // recomposes MyMapListScreen with viewState.value.
            val viewState = viewModel.viewState.collectAsStateWithLifecycle()
            GalmeliaTheme {
                MyMapListScreen(
                    modifier = Modifier,
                    state = viewState.value,
                    events = { event ->
                        when (event) {
                            is MyMapListScreenEvent.AddNewMap -> viewModel.addNewMyMap()
                            is MyMapListScreenEvent.ChangeMyMap -> {
                                // A ChangeMyMap event with a null id is dropped silently, and
                                // DeleteMyMap and RestoreMyMap do the same. ArchiveMyMap passes
                                // its id straight through with no null check.
                                event.myMapId?.let { myMapId ->
                                    viewModel.changeMyMap(myMapId)
                                }
                            }

                            is MyMapListScreenEvent.ChangeSearchText -> viewModel.updateSearchText(event.text)
                            is MyMapListScreenEvent.ArchiveMyMap -> {
                                viewModel.archiveMap(event.myMapId)
                            }

                            is MyMapListScreenEvent.DeleteMyMap -> {
                                // Deletion is not done here. The dialog only receives the id, and
                                // the confirmed id comes back through onRemoveClick, which is set
                                // in onAttachFragment.
                                event.myMapId?.let { id ->
                                    RemoveMyMapDialog().apply {
                                        arguments = Bundle().putMyMapId(id)
                                    }.show(childFragmentManager, "REMOVE_MY_MAP_DIALOG")
                                }
                            }

                            is MyMapListScreenEvent.RestoreMyMap -> {
                                event.myMapId?.let { id ->
                                    RestoreMyMapDialog().apply {
                                        arguments = Bundle().putMyMapId(id)
                                    }.show(childFragmentManager, "RESTORE_MY_MAP_DIALOG")
                                }
                            }

                            // These events are objects, so they are matched by equality rather
                            // than with is.
                            MyMapListScreenEvent.ShowArchivedMaps -> {
                                viewModel.showArchivedMaps()
                            }

                            MyMapListScreenEvent.HideArchivedMaps -> {
                                viewModel.hideArchivedMaps()
                            }

                            MyMapListScreenEvent.NormalMode -> viewModel.openNormalMode()
                            MyMapListScreenEvent.DeleteMode -> viewModel.openDeleteMode()
                            MyMapListScreenEvent.HideSearch -> viewModel.hideSearch()
                            MyMapListScreenEvent.OpenSearch -> viewModel.showSearch()
                            MyMapListScreenEvent.ClearSearchText -> viewModel.clearSearchText()
                            // The screen's CloseScreen and the view model's CloseScreen both end
                            // in the same popBackStack.
                            MyMapListScreenEvent.CloseScreen -> findNavController().popBackStack()
                        }
                    }
                )
            }
        }
        prepareInsets()
    }

    // Pushes the compose content below the top system window inset.
    private fun prepareInsets() {
        // This listener replaces any other insets listener on the root. The top inset becomes the
        // compose view's top margin outright, so a 24 px status bar gives a 24 px margin rather
        // than adding to an earlier value. Reassigning layoutParams is what makes the view lay out
        // again.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            (viewBinding.composeView.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                params.topMargin = insets.systemWindowInsetTop
                viewBinding.composeView.layoutParams = params
            }
            // The insets are returned without being consumed, so child views still receive them.
            insets
        }
    }

    private fun renderViewEvent(viewEvent: MyMapListViewEvent) {
        when (viewEvent) {
            is MyMapListViewEvent.OpenAddNewMapDialog -> {
                // The dialog is shown in childFragmentManager under its own tag, so it is tied to
                // this fragment's lifecycle.
                AddNewMyMapDialog().show(childFragmentManager, "ADD_NEW_MY_MAP_2")
            }

            is MyMapListViewEvent.ShowBuyProMessage -> {
                requireContext().showBuyProSnackBar(viewBinding.root) {
                    // The snackbar action hands the current activity to the navigator to open the
                    // pro screen.
                    inAppNavigator.openProScreen(AppNavigationRequest(requireActivity()))
                }
            }

            MyMapListViewEvent.MapArchived -> {
                requireContext().showSnackBar(viewBinding.root, coreAndroidR.string.map_archived)
            }

            MyMapListViewEvent.MapDeleted -> {
                requireContext().showSnackBar(viewBinding.root, coreAndroidR.string.map_deleted)
            }

            MyMapListViewEvent.CloseScreen -> findNavController().popBackStack()
            MyMapListViewEvent.CannotArchiveTheLastMap -> {
                requireContext().showSnackBar(viewBinding.root, coreAndroidR.string.msg_cannot_archive_the_last_map)
            }

            MyMapListViewEvent.MapRestored -> {
                requireContext().showSnackBar(viewBinding.root, coreAndroidR.string.map_restored)
            }
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // onAttachFragment runs for every child fragment, including dialogs that the
        // FragmentManager re-creates after a configuration change. Setting the callbacks here
        // rather than where the dialog is shown keeps a restored dialog connected to the view
        // model.
        when (fragment) {
            is RemoveMyMapDialog -> {
                fragment.onRemoveClick = { id ->
                    viewModel.removeMyMap(id)
                }
            }

            is RestoreMyMapDialog -> {
                fragment.onRestoreClick = { id ->
                    viewModel.restoreMap(id)
                }
            }
        }
    }
}
