/*
 * Shows a Compose tag-picker screen inside a fragment and routes the user's actions to a shared
 * tags view model. On first creation it seeds the model with tag UUIDs read from the fragment
 * arguments. After view state is restored, it collects one-off view events, renders the screen
 * from the model's state flow, and turns system window insets into margins. When the model emits
 * the chosen tags, the fragment passes them to both the edit-place and add-place view models and
 * then pops the back stack, while adding and editing tags open dialogs on the child fragment
 * manager.
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.getUUIDs
import pl.norririo.galmelia.coreAndroid.extensions.putColor
import pl.norririo.galmelia.coreAndroid.extensions.putName
import pl.norririo.galmelia.coreAndroid.extensions.putUuid
import pl.norririo.galmelia.screen.tags.TagsViewEvent
import pl.norririo.galmelia.userMap.databinding.FragmentTagsBinding
import pl.norririo.galmelia.userMap.myPointDetail.add.AndroidAddMyPlaceViewModel
import pl.norririo.galmelia.userMap.myPointDetail.edit.AndroidEditMyPlaceViewModel
import pl.norririo.galmelia.userMap.myPointDetail.tags.addTag.AddTagDialog
import pl.norririo.galmelia.userMap.myPointDetail.tags.editTag.EditTagDialog
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import java.util.UUID

class TagsFragment : Fragment() {
    private val viewBinding by lazyFragment { FragmentTagsBinding.inflate(layoutInflater) }
    /**
     * Koin resolves this from the activity scope, so it outlives this fragment's view and holds
     * the same instance that other fragments of the activity see.
     */
    internal val viewModel: AndroidTagsViewModel by sharedViewModel()
    private val editMyPlaceViewModel: AndroidEditMyPlaceViewModel by sharedViewModel()
    private val addMyPlaceViewModel: AndroidAddMyPlaceViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the model only on a fresh start; after recreation the model already holds the
        // current selection, and calling initTags again would reset it to the arguments.
        if (savedInstanceState == null) {
            // Missing arguments or a missing list give an empty selection, while a malformed
            // string makes UUID.fromString throw.
            val tags = arguments?.getUUIDs()
                ?.map(UUID::fromString) ?: emptyList()

            viewModel.model.initTags(tags)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Runs in the view's lifecycle scope and uses flowWithLifecycle, which defaults to
        // STARTED, so events are handled only while the view is visible, and collection restarts
        // for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.model
                .eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(this@TagsFragment::renderEvent)
        }

        viewBinding.composeView.setContent {

            val initialState = viewModel.model.stateFlow.collectAsStateWithLifecycle()
            GalmeliaTheme {
                // Keyed on the fragment instance, so recompositions reuse one lambda instead of
                // passing a new callback to TagsScreen each time.
                val onEvent: (TagsScreenEvent) -> Unit = remember(this) {
                    {
                        when (it) {
                            TagsScreenEvent.CloseScreen -> findNavController().popBackStack()
                            is TagsScreenEvent.SelectTag -> viewModel.model.selectTag(it.id)
                            is TagsScreenEvent.DeselectTag -> viewModel.model.deselectTag(it.id)
                            TagsScreenEvent.SaveTags -> viewModel.model.applyTags()
                            // Dialogs are attached to the child fragment manager under these tags,
                            // so they belong to this fragment rather than the activity.
                            TagsScreenEvent.AddNewTag -> AddTagDialog().show(childFragmentManager, "ADD_TAG")
                            TagsScreenEvent.NormalMode -> viewModel.model.openNormalMode()
                            TagsScreenEvent.DeleteMode -> viewModel.model.openDeleteMode()
                            TagsScreenEvent.EditMode -> viewModel.model.openEditMode()
                            is TagsScreenEvent.EditTag -> {
                                // The dialog gets the tag's id, name and color through its
                                // arguments bundle rather than a constructor, so they survive
                                // recreation of the dialog.
                                EditTagDialog().apply {
                                    arguments = Bundle().apply {
                                        putUuid(it.tag.id.asUuid())
                                        putName(it.tag.value)
                                        putColor(it.tag.color)
                                    }
                                }.show(childFragmentManager, "EDIT_TAG")
                            }
                            is TagsScreenEvent.DeleteTag -> viewModel.model.removeTag(it.id)
                            TagsScreenEvent.OpenSearch -> viewModel.model.showSearch()
                            TagsScreenEvent.HideSearch -> viewModel.model.hideSearch()
                            TagsScreenEvent.ClearSearchText -> viewModel.model.clearSearchText()
                            is TagsScreenEvent.ChangeSearchText -> viewModel.model.updateSearchText(it.text)
                        }
                    }
                }

                // Reading the state's value inside composition makes the screen recompose whenever
                // the model's state flow changes.
                TagsScreen(modifier = Modifier, state = initialState.value, events = onEvent)
            }
        }

        prepareInsets()
    }

    private fun prepareInsets() {
        // Applies the top and bottom system insets as margins on the compose view, then returns
        // the insets unconsumed so other views can still read them.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            val composeView = viewBinding.composeView
            val params: ViewGroup.MarginLayoutParams = composeView.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.systemWindowInsetTop
            params.bottomMargin = insets.systemWindowInsetBottom
            composeView.layoutParams = params
            insets
        }
    }


    private fun renderEvent(viewEvent: TagsViewEvent) {
        when (viewEvent) {
            is TagsViewEvent.SendTagsAndCloseScreen -> {
                // Both models receive the same list before the back stack is popped, so the values
                // are already set when the previous destination resumes.
                editMyPlaceViewModel.model.setTags(viewEvent.tags)
                addMyPlaceViewModel.model.setTags(viewEvent.tags)
                findNavController().popBackStack()
            }
            // The only other event is a confirmation toast after a tag has been deleted.
            TagsViewEvent.TagRemoved -> toast(R.string.tag_removed)
        }
    }

}
