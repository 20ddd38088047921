/*
 * Builds the top panel of a route search: an ordered column of lettered query labels (start, end
 * and any added stops), a global search view that floats over the label being edited, and a result
 * status view below. State flows one way. User actions on labels, buttons and the search view call
 * the shared view model. The view model's state flow is drawn by renderState, and its event flow
 * adds labels or applies a description in resolveViewEvent. Each label lives in three places that
 * must stay in the same order: the labels list, the children of labelsFlowLayout and
 * searchFlow.referencedIds. The view model keys its state by label view id.
 */
package pl.norririo.library.findRoutePanelUiLibrary.topPanel

import android.annotation.SuppressLint
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.androidUtilsLibrary.updateLayoutParams
import pl.norririo.library.findRoutePanelUiLibrary.R
import pl.norririo.library.findRoutePanelUiLibrary.databinding.FragmentFindRoutePanelBinding
import pl.norririo.library.findRoutePanelUiLibrary.queryLabel.FindRouteQueryLabel
import pl.norririo.library.findRoutePanelUiLibrary.queryLabel.RemovableFindRouteQueryLabelView
import pl.norririo.library.findRoutePanelUiLibrary.status.DefaultFindRoutePanelStateView
import pl.norririo.library.findRoutePanelUiLibrary.status.FindRoutePanelStateView
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.dragAndDrop.DragAndDropIcon
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.dragAndDrop.DragAndDropLabel
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription.FindRoutePanelDataDescription
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription.FindRoutePanelViewDescription
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.state.SearchLabelState
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.state.SearchViewState
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData.FindRouteTopPanelViewEvent
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData.FindRouteTopPanelViewState
import pl.norririo.library.globalSearchLibrary.globalSearchView.search.noLabel.state.NoLabelGlobalSearchViewResult
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.library.translationsLibrary.R as TranslationsR
import pl.norririo.library.treespotTranslationsLibrary.R as TreespotTranslationsR

/**
 * Open so a host can override the back icon, the status view, the menu action and both render
 * steps; all other behaviour is private.
 */
@Suppress("MagicNumber")
@FlowPreview
@ExperimentalCoroutinesApi
open class FindRouteTopPanelFragment : Fragment() {

    protected val binding: FragmentFindRoutePanelBinding by lazyFragment {
        FragmentFindRoutePanelBinding.inflate(layoutInflater)
    }

    @DrawableRes
    protected open val navigateBackIconRes: Int = R.drawable.find_route_side_menu

    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the host activity and outlives this
     * fragment's view; label ids stored in it must be reused when views are rebuilt.
     */
    internal open val model by sharedViewModel<FindRouteTopPanelViewModel>()

    /**
     * One instance is reused across view recreations, so its view may still be attached to an old
     * container when it is added again.
     */
    protected open val findRoutePanelStateView: FindRoutePanelStateView by lazyFragment {
        DefaultFindRoutePanelStateView(requireContext())
    }

    /**
     * The on-screen order of labels: index 0 shows letter A. It starts as the fixed start and end
     * labels, and runtime labels are inserted between or around them.
     */
    private val labels: MutableList<RemovableFindRouteQueryLabelView> by lazyFragment {
        mutableListOf(
            binding.findRouteStartLabel,
            binding.findRouteEndLabel
        )
    }

    /**
     * Label count last applied to the scroll height; zero until the first render and reset in
     * onDestroyView so a new view applies its height again.
     */
    private var cachedCount = 0

    private val maxHeight = 250

    /**
     * Lets the first state after setup render without an animated transition.
     */
    private var firstRender = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * All setup happens here rather than in onCreateView, so it runs on every creation of the
     * view, including after a restore.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)


        binding.menuButton.setImageResource(navigateBackIconRes)
        // The view is removed from its old parent first because ViewGroup.addView throws if the
        // child already has a parent.
        binding.resultPanelContainer.removeAllViews()
        val findRoutePanelStateView = findRoutePanelStateView.view
        (findRoutePanelStateView.parent as? ViewGroup)?.removeView(findRoutePanelStateView)

        binding.resultPanelContainer.addView(findRoutePanelStateView)

        // Entries other than the start and end labels are labels added at runtime. They are
        // recreated at their stored positions with their stored ids so the view model's keys still
        // match the new views.
        val currentStates = model.viewState.value.states

        if (currentStates.size > 2) {
            val addedStates = currentStates.toList()
            // Ids of the labels already present; only states whose keys are not among them need
            // new views.
            val fixedIds = labels.map { it.id }

            addedStates.forEachIndexed { index, entry ->
                if (entry.first !in fixedIds) {
                    // Entries are visited in ascending index, so each earlier position is already
                    // filled when a label is inserted at its index. For example, states [start, x,
                    // end] put x at index 1.
                    val labelView = addNewLabelAtIndex(index, entry.first)
                    val states = entry.second
                    labelView.renderResultOrQuery(
                        result = states.selectedResult,
                        ongoingQuery = states.ongoingQuery
                    )
                }
            }
        }
        binding.findRouteAddPoint.text = getString(TranslationsR.string.add_point).lowercase()
        binding.findRouteReverse.text = getString(TranslationsR.string.reverse_the_route).lowercase()
        binding.findRouteClear.text = getString(TreespotTranslationsR.string.clear_2).lowercase()

        // initializeLabels registers the label ids with the model, including restored ones, before
        // initializeViewModel begins collecting state and events.
        initializeSearchView()
        initializeLabels()
        initializeViewModel()
        initializeClicks()

    }

    /**
     * Appends a label at the end, keeping the view children, the labels list and the Flow's
     * referenced ids in step. The Flow lays out only the ids in referencedIds, in that order, so a
     * view added without its id would not be placed.
     */
    private fun addNewLabel(labelId: Int = View.generateViewId()): RemovableFindRouteQueryLabelView =
        with(binding) {
            val label = RemovableFindRouteQueryLabelView(requireContext())
            label.id = labelId

            labelsFlowLayout.addView(label)
            (label.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = dip(0)
                label.layoutParams = this
            }
            labels.add(label)
            searchFlow.referencedIds = searchFlow.referencedIds + label.id
            initializeLabel(label)
            label
        }

    /**
     * Same as addNewLabel but inserts at index in all three structures. With labels [A, B] and
     * index 1, referencedIds becomes [a, new, b]. An index above labels.size makes MutableList.add
     * throw IndexOutOfBoundsException; callers catch this.
     */
    private fun addNewLabelAtIndex(index: Int, labelId: Int = View.generateViewId()): RemovableFindRouteQueryLabelView =
        with(binding) {
            val label = RemovableFindRouteQueryLabelView(requireContext())
            label.id = labelId

            labelsFlowLayout.addView(label, index)
            (label.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = dip(0)
                label.layoutParams = this
            }
            labels.add(index, label)
            val idsList = searchFlow.referencedIds.toMutableList().apply { add(index, label.id) }
            searchFlow.referencedIds = idsList.toIntArray()

            initializeLabel(label)
            label
        }

    /**
     * Undoes addNewLabel for one id: drops it from the referenced ids, the view children, the
     * labels list and the Flow. If no view has that id, findViewById returns null.
     */
    private fun removeLabel(id: Int) = with(binding) {
        val idsList = searchFlow.referencedIds.filter { it != id }
        val labelToRemove = labelsFlowLayout.findViewById<View>(id)
        labelsFlowLayout.removeView(labelToRemove)
        labels.remove(labelToRemove)
        searchFlow.removeView(labelToRemove)
        searchFlow.referencedIds = idsList.toIntArray()
    }

    /**
     * Changes layout only when the count differs from the last one. With more than four labels the
     * scroll is capped at maxHeight; otherwise it wraps its content. For example, 4 to 5 caps it,
     * 5 to 6 changes nothing, and 6 to 3 wraps again.
     */
    private fun renderScrollHeight(visibleCount: Int) {
        if (visibleCount != cachedCount) {
            if (visibleCount > 4) {
                binding.searchScroll.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = dip(maxHeight)
                }
            } else {
                binding.searchScroll.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
            }
            cachedCount = visibleCount
        }
    }

    /**
     * Both collectors use flowWithLifecycle, which collects only while the view lifecycle is at
     * least STARTED and restarts after a stop.
     */
    private fun initializeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            model.panelViewEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    resolveViewEvent(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            model.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    renderState(it)
                }
        }
    }


    /**
     * AddNewLabel creates the view first so the model can key the new label by its id.
     * AddFirstLabel and AddLastLabel fill the empty start or end label when only two labels exist;
     * otherwise they insert a new label at index 0 or at labels.size. LayoutRendered scrolls the
     * label list to its bottom.
     */
    private fun resolveViewEvent(event: FindRouteTopPanelViewEvent) {
        when (event) {
            is FindRouteTopPanelViewEvent.NewPanelDataDescription -> applyDescription(event.panelDataDescription)
            is FindRouteTopPanelViewEvent.LayoutRendered -> binding.searchScroll.fullScroll(View.FOCUS_DOWN)
            is FindRouteTopPanelViewEvent.AddNewLabel -> {
                val addedLabel = addNewLabel()

                model.addNewLabel(addedLabel.id)
            }

            is FindRouteTopPanelViewEvent.AddFirstLabel -> {
                // Example: labels [A empty, B] fills A in place, while [A set, B] inserts a new A
                // and shifts the others to B and C.
                if (labels.size == 2 && labels.first().result == null)
                    model.setResultForLabel(labels.first().id, event.searchResult)
                else {
                    try {
                        val addedLabel = addNewLabelAtIndex(0)
                        model.addNewLabelWithResult(addedLabel.id, 0, event.searchResult)
                    } catch (e: Exception) {
                    }
                }
            }

            is FindRouteTopPanelViewEvent.AddLabelAtIndex -> try {
                val addedLabel = addNewLabelAtIndex(event.index)
                model.addNewLabelWithResult(addedLabel.id, event.index, event.searchResult)
            } catch (e: Exception) {
            }

            is FindRouteTopPanelViewEvent.AddLastLabel -> {
                if (labels.size == 2 && labels.last().result == null)
                    model.setResultForLabel(labels.last().id, event.searchResult)
                else {
                    val index = labels.size
                    try {
                        val addedLabel = addNewLabelAtIndex(index)
                        model.addNewLabelWithResult(addedLabel.id, index, event.searchResult)
                    } catch (e: Exception) {
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Computes how many labels are missing for the description: additional results plus start and
     * end, minus the existing labels. For example, 3 additional results with 2 labels means 3 are
     * inserted, each at labels.size - 1, so the end label stays last. A zero or negative count
     * adds nothing and removes nothing.
     */
    private fun applyDescription(dataDescription: FindRoutePanelDataDescription) {
        val additionalLabelsRequired = dataDescription.additionalResults.size + 2 - labels.size
        val labelIds = mutableListOf<Int>()
        if (additionalLabelsRequired > 0) {
            repeat(additionalLabelsRequired) {
                labelIds.add(addNewLabelAtIndex(labels.size - 1).id)
            }
        }
        // Built from labels after insertion, so every result in the description has a view to map
        // to.
        val description = FindRoutePanelViewDescription.from(dataDescription, labels)
        model.applyViewDescription(description, labelIds)
    }


    private fun initializeClicks() {
        binding.findRouteAddPoint.onClick {
            model.onAddNewLabelClicked()
        }
        findRoutePanelStateView.setOnReadyClicked {
            model.foundRouteConfirmed()
        }
        findRoutePanelStateView.setOnRetryClicked {
            model.findRouteRetryRequested()
        }
        findRoutePanelStateView.setOnNavigationTypeChanged {
            model.changeNavigationType(it)
        }
        binding.menuButton.onClick {
            onMenuClicked()
        }
        binding.findRouteReverse.onClick {
            model.reverseLabels()
        }
        binding.findRouteClear.onClick {
            try {
                // Clear keeps only the start and end labels. The ids are copied out of the subList
                // view before removal because removeLabel changes labels, which would invalidate
                // the subList.
                val viewsToDrop =
                    labels.subList(2, labels.size)
                val idsToDrop = viewsToDrop.map { it.id }

                idsToDrop.forEach {
                    removeLabel(it)
                }

                model.clearAllLabels(labels)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Hook for the menu button; does nothing unless overridden.
     */
    protected open fun onMenuClicked() = Unit

    /**
     * Wires one label. Tapping the field moves the search view onto it with the current search
     * text. The remove action clears its content, and delete removes the view before the model
     * entry. Dragging the whole label or its letter icon asks the model to swap, using this
     * label's id and the value the drag helper reports.
     */
    private fun initializeLabel(view: RemovableFindRouteQueryLabelView) = with(view) {
        setOnFieldClickedListener {
            model.moveSearchViewTo(view.id, binding.globalSearch.ongoingQuery)
        }
        setRemoveLabelListener { model.clearLabel(view.id) }
        setOnDeleteClickedListener {
            try {
                removeLabel(view.id)
                model.removeLabel(view.id)
            } catch (e: NullPointerException) {
            }
        }
        setupDragAndDrop(view as FindRouteQueryLabel)
        setupDragAndDropForIcon(view.letterImage, view)
    }

    /**
     * Sends the current label ids to the model in on-screen order; with only start and end
     * present, neither can be deleted.
     */
    private fun initializeLabels() {
        model.initialize(labels.map { it.id })
        labels.forEach { initializeLabel(it) }
        if (labels.size == 2) hideDeleteIcons()
    }

    private fun hideDeleteIcons() {
        labels.subList(0, 2).forEach {
            it.setDeleteIconVisibility(false)
        }
    }

    private fun showDeleteIcons() {
        labels.forEach {
            it.setDeleteIconVisibility(true)
        }
    }

    private fun setupDragAndDropForIcon(imageView: View, label: FindRouteQueryLabel) {
        DragAndDropIcon(imageView, label.id).setup {
            model.swap(it, label.id)
        }
    }

    private fun setupDragAndDrop(label: FindRouteQueryLabel) {
        DragAndDropLabel(label).setup {
            model.swap(it, label.id)
        }
    }

    /**
     * States map from the previous render, compared with equals to decide whether to animate.
     */
    private var lastStateMap: Map<Int, SearchLabelState>? = null

    @SuppressLint("Recycle")
    protected open fun renderState(searchViewsViewState: FindRouteTopPanelViewState) {
        if (firstRender) {
            firstRender = false
        } else if (searchViewsViewState.states != lastStateMap) {
            (binding.root as ViewGroup).apply {
                TransitionManager.beginDelayedTransition(this, ChangeBounds().apply {
                    duration = 140
                    addListener(object : Transition.TransitionListener {
                        override fun onTransitionStart(transition: Transition) = Unit
                        override fun onTransitionEnd(transition: Transition) = Unit
                        override fun onTransitionCancel(transition: Transition) = Unit
                        override fun onTransitionPause(transition: Transition) = Unit
                        override fun onTransitionResume(transition: Transition) = Unit
                    })
                })
            }
        }

        lastStateMap = searchViewsViewState.states

        renderSearchViewState(searchViewsViewState.searchViewState)

        // States whose key matches no current label are ignored.
        searchViewsViewState.states.forEach {
            labels.firstOrNull { label -> label.id == it.key }?.apply {
                renderState(this, it.value)
            }
        }

        // Letters follow position, so after a swap, insert or removal every label is relettered.
        labels.forEachIndexed { index, view ->
            view.setLetter(getLetterForIndex(index))
        }

        if (labels.size == 2) {
            hideDeleteIcons()
        } else {
            showDeleteIcons()
        }

        // All three buttons follow the same model check.
        binding.findRouteAddPoint.setVisibilityBoolean(model.canAddNewLabel())
        binding.findRouteReverse.setVisibilityBoolean(model.canAddNewLabel())
        binding.findRouteClear.setVisibilityBoolean(model.canAddNewLabel())
        // A non-null panel state shows and renders the status view; null hides it.
        searchViewsViewState.panelState?.let {
            findRoutePanelStateView.view.showView()
            findRoutePanelStateView.render(it)
        }

        if (searchViewsViewState.panelState == null) {
            findRoutePanelStateView.view.hideView()
        }
        renderScrollHeight(searchViewsViewState.labelsCount)

        // Tells the model that this state has been drawn.
        model.onLayoutRendered()
    }

    /**
     * Adds the index to the code of 'A': 0 gives A and 2 gives C. Indexes 0 to 25 map to A to Z;
     * larger indexes give characters after 'Z'.
     */
    private fun getLetterForIndex(index: Int): String {
        val letter = index + 'A'.code
        return letter.toChar().toString()
    }

    /**
     * NotVisible drops the keyboard and focus before hiding the search view. Queering shows it
     * over the label given by connectedId.
     */
    protected open fun renderSearchViewState(it: SearchViewState) {
        when (it) {
            SearchViewState.NotVisible -> {
                with(binding.globalSearch) {
                    hideKeyboardRemoveFocus()
                    hideView()
                }
            }

            is SearchViewState.Queering -> startQueeringAndMoveTo(
                connectedId = it.connectedId,
                query = it.query
            )
        }
    }

    /**
     * Seeds the search view with the ongoing query and sets its top constraint to the top of the
     * connected label, so it sits over that label.
     */
    private fun startQueeringAndMoveTo(connectedId: Int, query: String?) = with(binding.globalSearch) {
        showView()
        binding.globalSearch.setGlobalSearchResult(NoLabelGlobalSearchViewResult.StartQueeringWithOngoing(query))
        updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = connectedId
        }
    }


    /**
     * Search text is read with a 300 ms duration passed to getQueryFlow and forwarded to the
     * model; results, selections, loss of focus and cleared queries also go through the model.
     */
    private fun initializeSearchView() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.globalSearch.getQueryFlow(300.toDuration(DurationUnit.MILLISECONDS))
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { query ->
                    model.query(query)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            model.resultsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { results ->
                    binding.globalSearch.setGlobalSearchResult(results)
                }
        }

        binding.globalSearch.setOnResultSelected { result ->
            model.selectResult(result)
        }

        binding.globalSearch.setOnFocusLostListener {
            model.hideSearchView()
        }

        binding.globalSearch.setOnQueryRemoved {
            model.clearQueryInSearchView()
        }
    }

    /**
     * Saves the ongoing search text into the activity-scoped model before the view is gone;
     * resetting cachedCount makes the next view apply its scroll height.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        model.saveQuery(binding.globalSearch.ongoingQuery)
        cachedCount = 0
    }

    /**
     * Draws one label from its state: the selected result, or the ongoing query.
     */
    private fun renderState(label: FindRouteQueryLabel, value: SearchLabelState) {
        label.renderResultOrQuery(
            result = value.selectedResult,
            ongoingQuery = value.ongoingQuery
        )
    }

}
