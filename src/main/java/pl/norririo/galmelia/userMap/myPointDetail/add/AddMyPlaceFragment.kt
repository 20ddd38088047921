/*
 * Hosts the add-a-place form: a Compose screen inside a view-binding layout, driven by an
 * activity-shared view model. On first creation the fragment seeds the model with an optional name
 * and position from its arguments. User actions from the screen go to the model, the photo picker,
 * or a map activity whose result is written back as the new location. One-off events from the
 * model are collected while the view is started and turned into toasts, camera launches or
 * navigation. The top system inset is applied as a margin on the Compose view.
 */
package pl.norririo.galmelia.userMap.myPointDetail.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.remember
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.galmelia.coreAndroid.extensions.getLatLng
import pl.norririo.galmelia.coreAndroid.extensions.getName
import pl.norririo.galmelia.coreAndroid.extensions.putLatLng
import pl.norririo.galmelia.coreAndroid.extensions.putUUIDs
import pl.norririo.galmelia.coreAndroid.extensions.putUuid
import pl.norririo.galmelia.screen.addMyMapPoint.AddMyMapPointViewEvent
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.databinding.FragmentEditMyPlaceBinding
import pl.norririo.galmelia.userMap.myPointDetail.add.setPosition.SetPointPositionMapActivity
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.norririo.galmelia.coreAndroid.R as CoreR

class AddMyPlaceFragment : Fragment() {

    /**
     * Inflated once on first access and then reused; onCreateView hands out its root, so the
     * inflater passed to that method is not used.
     */
    private val viewBinding by lazyFragment {
        FragmentEditMyPlaceBinding.inflate(layoutInflater)
    }

    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the host activity rather than to
     * this fragment and keeps its state across fragment recreation.
     */
    internal val viewModel by sharedViewModel<AndroidAddMyPlaceViewModel>()

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts. A
     * cancelled result, missing extras or extras without a LatLng leave the current location
     * untouched.
     */
    internal val startMapForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.extras
                ?.getLatLng()
                ?.let {
                    viewModel.model.updateLocation(it)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start. After recreation the shared model still holds the user's
        // edits, which re-seeding would overwrite. A missing name becomes an empty string and a
        // missing position stays null.
        if (savedInstanceState == null) {
            viewModel.model.initScreen(
                arguments?.getName() ?: "",
                arguments?.getLatLng()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Collection is bound to the view lifecycle, and flowWithLifecycle pauses it below
        // STARTED, so events are not rendered while the view is stopped.
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                viewModel.model.eventFlow
                    .flowWithLifecycle(lifecycle)
                    .collect {
                        renderEvent(it)
                    }
            }
        }
        viewBinding.composeView.setContent {
            val viewState = viewModel.model.stateFlow.collectAsStateWithLifecycle()
            GalmeliaTheme {
                AddMyPlaceScreen(
                    Modifier,
                    viewState.value,
                    remember(this) {
                        { event: AddMyPlaceScreenEvent ->
                            when (event) {
                                AddMyPlaceScreenEvent.CloseScreen -> {
                                    this@AddMyPlaceFragment.findNavController().popBackStack()
                                }

                                is AddMyPlaceScreenEvent.AddMyPlace -> {
                                    viewModel.model.addMyMapPoint(event.name, event.description)
                                }

                                is AddMyPlaceScreenEvent.SetIcon -> {
                                    viewModel.model.setIcon(event.icon)
                                }

                                AddMyPlaceScreenEvent.DeletePhoto -> {
                                    viewModel.model.removePhoto()
                                }

                                AddMyPlaceScreenEvent.TakeAPhoto -> {
                                    viewModel.model.startCamera()
                                }

                                AddMyPlaceScreenEvent.ChooseFromGallery -> {
                                    // Uses the same request code as the camera launch in
                                    // renderEvent.
                                    viewModel.photoPicker.openGallery(ADD_POINT_CALL_REQUEST, requireActivity())
                                }

                                AddMyPlaceScreenEvent.ShowAllTags -> {
                                    viewModel.model.showAllTags()
                                }

                                AddMyPlaceScreenEvent.HideNameError -> {
                                    viewModel.model.hideNameError()
                                }

                                AddMyPlaceScreenEvent.SetLocation -> {
                                    Intent(
                                        requireContext(),
                                        SetPointPositionMapActivity::class.java
                                    ).apply {
                                        // A snapshot of the current state. When no position is
                                        // set, an empty bundle is sent and the map activity gets
                                        // no starting point.
                                        val location = viewModel.model.stateFlow.value.position

                                        putExtras(
                                            Bundle().apply {
                                                location?.let {
                                                    putLatLng(it)
                                                }
                                            }
                                        )
                                    }.also {
                                        // The chosen point comes back through startMapForResult,
                                        // which updates the model.
                                        this@AddMyPlaceFragment.startMapForResult.launch(it)
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
        // Installed on every view-state restore, alongside the event collector and the Compose
        // content.
        prepareInsets()
    }

    private fun renderEvent(viewEvent: AddMyMapPointViewEvent) {
        when (viewEvent) {
            is AddMyMapPointViewEvent.MapPointAdded -> {
                // This form is popped before the detail screen is pushed, so going back from the
                // new place's detail skips the finished form.
                findNavController().popBackStack()
                requireContext().longToast(CoreR.string.place_added)
                findNavController()
                    .navigate(
                        R.id.action_global_myPointDetailFragment,
                        Bundle().putUuid(viewEvent.id.asUuid())
                    )
            }

            AddMyMapPointViewEvent.NoCameraPermission -> requireContext().longToast(CoreR.string.msg_require_camera)
            // The camera is opened only when the model asks for it, not directly from the screen's
            // TakeAPhoto action.
            AddMyMapPointViewEvent.TakeAPhoto -> viewModel.photoPicker.openCameraForImage(ADD_POINT_CALL_REQUEST, requireActivity())
            AddMyMapPointViewEvent.ErrorOccurred -> requireContext().longToast(CoreR.string.msg_error_adding_photo)

            is AddMyMapPointViewEvent.OpenAllTags -> {
                // Each current tag is converted to its string form and passed as a list of UUIDs
                // to the tags screen.
                findNavController()
                    .navigate(
                        R.id.action_global_tagsFragment,
                        Bundle().putUUIDs(
                            viewEvent.tags.map { it.asString() }
                        )
                    )
            }
        }
    }

    private fun prepareInsets() = with(viewBinding) {
        // Each inset pass sets the Compose view's top margin to the system window top inset; for
        // example, a 63 px status bar gives a 63 px margin. The insets are returned unchanged so
        // the rest of dispatch still sees them.
        root.setOnApplyWindowInsetsListener { _, insets ->
            composeView.updateLayoutParams<MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }
    }

    companion object {
        /**
         * Request code shared by the gallery and camera launches from this screen.
         */
        const val ADD_POINT_CALL_REQUEST = 278325
    }
}
