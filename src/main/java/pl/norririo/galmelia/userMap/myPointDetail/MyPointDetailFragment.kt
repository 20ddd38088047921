/*
 * Shows one saved map point inside a bottom sheet, drawing its state with Compose and reacting to
 * one-off events from a detail view model. All three view models are scoped to the activity. The
 * detail view model is started once in onCreate with the id read from the arguments.
 * onViewStateRestored then wires the event collector, the Compose content and the inset handling
 * for the current view. Screen clicks go to the detail view model, which answers with events;
 * renderEvent turns those into navigation, share intents, camera moves or route changes on the
 * other two view models.
 */
package pl.norririo.galmelia.userMap.myPointDetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photoGalleryLibrary.fullscreen.startFullscreenGallery
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.library.viewUtilsLibrary.views.bottomSheet.collapseSheet
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.extensions.putUuid
import pl.norririo.galmelia.coreAndroid.extensions.showBuyProSnackBar
import pl.norririo.galmelia.coreAndroid.extensions.startGoogleMapNavigationByCar
import pl.norririo.galmelia.coreAndroid.extensions.uuid
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.library.presentationUtils.photo.PhotoSource
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.databinding.FragmentMyPointDetailBinding
import pl.norririo.galmelia.userMap.myPointDetail.navigateDialog.NavigateMyPointDialog
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureViewModel
import pl.norririo.galmelia.userMap.userFeature.map.UserMapViewModel
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme

class MyPointDetailFragment : Fragment() {

    /**
     * The binding is inflated with the fragment's own layoutInflater, not the inflater passed to
     * onCreateView, which only returns its root.
     */
    private val viewBinding by lazyFragment { FragmentMyPointDetailBinding.inflate(layoutInflater) }

    /**
     * Scoped to the activity, so its state outlives this fragment's view and a recreated fragment
     * finds the same instance.
     */
    val viewModel by sharedViewModel<MyPointDetailViewModel>(
        owner = { requireActivity() }
    )

    private val userMapViewModel by sharedViewModel<UserMapViewModel>(
        owner = { requireActivity() }
    )

    private val userFeatureViewModel by sharedViewModel<UserMapFeatureViewModel>(
        owner = { requireActivity() }
    )

    private val navigator by inject<InAppNavigator>()
    /**
     * Used only by prepareInsets.
     */
    private val insetsProvider by ParentActivityDelegate<InsetsProvider>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh creation, because after a restore the activity-scoped view model
        // still has what observeDetail set up earlier. If the arguments or their uuid are missing,
        // null is passed as the id.
        if (savedInstanceState == null) {
            val id = arguments?.uuid?.let { MyMapPointId(it) }
            viewModel.observeDetail(id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // flowWithLifecycle stops collecting when the view drops below STARTED and resumes when it
        // returns. The whole launch ends with the view's lifecycleScope, so events are never
        // rendered against a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { renderEvent(it) }
        }
        // The same behaviour is handed to the screen. renderEvent and prepareInsets look it up
        // again from the same bottomSheet view.
        val behaviour = BottomSheetBehavior.from(viewBinding.bottomSheet)
        viewBinding.composeView.setContent {
            // The composable recomposes on each new viewState, collected only while the lifecycle
            // is at least STARTED.
            val viewState by viewModel.viewState.collectAsStateWithLifecycle()
            GalmeliaTheme {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                    color = GalmeliaColors.primaryBackground
                ) {
                    MyPointDetailScreen(state = viewState, behaviour = behaviour) {
                        when (it) {
                            MyMapPointScreenEvent.EditClick -> viewModel.openEditDialog()
                            is MyMapPointScreenEvent.OpenFullScreen -> (it.photo as? PhotoSource.Reference)?.let { source ->
                                requireContext().startFullscreenGallery(source.photo)
                            }
                            MyMapPointScreenEvent.NavigateClick -> {
                                // Each click shows a new dialog under the tag NAVIGATE_POINT on
                                // the child fragment manager, with no check for one already
                                // showing.
                                NavigateMyPointDialog().show(childFragmentManager, "NAVIGATE_POINT")
                            }
                            MyMapPointScreenEvent.ShareClick -> viewModel.sharePlace()
                            MyMapPointScreenEvent.MoveClick -> viewModel.moveRoute()
                        }
                    }
                }
            }
        }
        // Called on every view restore, so each new view gets its own inset observer bound to its
        // viewLifecycleOwner.
        prepareInsets()
    }

    private fun renderEvent(viewEvent: MyPointDetailViewEvent) {
        when (viewEvent) {
            is MyPointDetailViewEvent.CenterCamera -> {
                // Collapses the sheet first, then asks the map view model to center the camera on
                // the point.
                BottomSheetBehavior.from(viewBinding.bottomSheet).collapseSheet()
                userMapViewModel.centerOnMyMapPoint(viewEvent.point)
            }
            is MyPointDetailViewEvent.SharePlace -> {
                val intent = Intent().apply {
                    type = "text/plain"
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, viewEvent.placeUrl)
                    putExtra(Intent.EXTRA_TITLE, viewEvent.placeName)
                }
                // The url goes in EXTRA_TEXT and the place name in EXTRA_TITLE, and the chooser is
                // created with no title of its own.
                startActivity(Intent.createChooser(intent, null))
            }
            is MyPointDetailViewEvent.EditPlace -> {
                // The edit and move destinations both receive the point id as a uuid in the
                // bundle, using the same putUuid/uuid pair this fragment reads its own id with.
                val bundle = Bundle().putUuid(viewEvent.id.asUuid())
                findNavController().navigate(R.id.action_global_editMyPlaceFragment, bundle)
            }
            is MyPointDetailViewEvent.NavigateToBeginning -> {
                // The three route events map one to one onto navigateFrom, navigateBetween and
                // navigateTo, each given the point's position and name.
                userFeatureViewModel.navigateFrom(viewEvent.position, viewEvent.name)
            }
            is MyPointDetailViewEvent.AddPointBetween -> {
                userFeatureViewModel.navigateBetween(viewEvent.position, viewEvent.name)
            }
            is MyPointDetailViewEvent.NavigateToTheEnd -> {
                userFeatureViewModel.navigateTo(viewEvent.position, viewEvent.name)
            }
            is MyPointDetailViewEvent.NavigateByGoogleMaps -> {
                requireContext().startGoogleMapNavigationByCar(viewEvent.position)

            }
            MyPointDetailViewEvent.ErrorOccurred -> requireContext().toast(
                pl.norririo.library.translationsLibrary.R.string.error_occurred
            )
            is MyPointDetailViewEvent.MovePlace -> {
                val bundle = Bundle().putUuid(viewEvent.id.asUuid())
                findNavController().navigate(
                    R.id.action_global_moveMyMapPointMoveToFragment,
                    bundle
                )
            }
            MyPointDetailViewEvent.ShowProMessage -> {
                // The snackbar is anchored to the binding root, and its action opens the pro
                // screen through the navigator for the current activity.
                requireContext().showBuyProSnackBar(viewBinding.root) {
                    navigator.openProScreen(AppNavigationRequest(requireActivity()))
                }
            }
        }
    }

    private fun prepareInsets() {
        // Each inset value sets the sheet's peek height to 376 dp in pixels plus the top system
        // inset, and gives marginTopView that same inset as its top margin. For example, at
        // density 2 with a 48 px inset, the peek height is 752 + 48 = 800 px and the margin is 48
        // px.
        insetsProvider.insetsLiveData.observeSkipNull(viewLifecycleOwner) { insets ->
            BottomSheetBehavior.from(viewBinding.bottomSheet)
                .peekHeight = dip(376) + insets.systemWindowInsetTop
            viewBinding.marginTopView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
        }
    }
}
