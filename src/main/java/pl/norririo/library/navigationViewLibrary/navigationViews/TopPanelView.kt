/*
 * Renders the top panel of a navigation screen as a custom ConstraintLayout: a turn-instruction
 * row, a pager of attractions along the route, an elevation chart, and status views for no
 * location, missing permission, off-route and finished navigation. The host must call initView
 * first, because it stores the coroutine scope and registers the pager callback and tab-button
 * handlers. After that, the render methods are called as navigation state changes.
 * renderNavigating, renderOutOfRoute and renderNavigationFinished store the latest state, and
 * setPanelState and the page callback read it to choose what to show. A manual page change pauses
 * automatic scrolling and list updates for ten seconds.
 */
package pl.norririo.library.navigationViewLibrary.navigationViews

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pl.norririo.library.androidUtilsLibrary.isLandscape
import pl.norririo.library.androidUtilsLibrary.location.toLatLng
import pl.norririo.library.androidUtilsLibrary.lowercaseFirstLetter
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter
import pl.norririo.library.navigation.viewState.AppNavigationPanelState
import pl.norririo.library.navigationEngine.NavigationState
import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationEngine.pointOnRoute.attraction.AttractionOnRoute
import pl.norririo.library.navigationViewLibrary.R
import pl.norririo.library.navigationViewLibrary.attractions.AttractionDiffCallback
import pl.norririo.library.navigationViewLibrary.attractions.AttractionOnRouteRow
import pl.norririo.library.navigationViewLibrary.attractions.AttractionViewHolderManager
import pl.norririo.library.navigationViewLibrary.databinding.LayoutNavigationTopPanelBinding
import pl.norririo.library.navigationViewLibrary.extensions.getIconResource
import pl.norririo.library.presentationUtils.text.get
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.layoutInflater
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setTextColorAttrResource
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.library.viewUtilsLibrary.showView

/**
 * The (Context, AttributeSet) constructor is the one used when the view is inflated from XML.
 */
class TopPanelView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with attachToParent = true adds the layout's root as a child of this view, so
     * every binding field lives inside this panel.
     */
    private val viewBinding: LayoutNavigationTopPanelBinding =
        LayoutNavigationTopPanelBinding.inflate(context.layoutInflater, this, true)

    /**
     * Attached to the pager in init. renderNavigating fills it only while scrollingBlocked is
     * false.
     */
    private val attractionTopPanelAdapter = DifferentialListAdapter<AttractionOnRouteRow>(
        viewHolderManager = AttractionViewHolderManager(),
        diffCallback = AttractionDiffCallback()
    )

    /**
     * Each add call appends, so a lambda added twice fires twice. Lambdas are invoked in insertion
     * order with the tapped instruction's position.
     */
    private val onInstructionClickLambdas = mutableListOf<((LatLngAlt) -> Unit)>()
    private val onNextInstructionClickLambdas = mutableListOf<(LatLngAlt) -> Unit>()

    /**
     * Root of the inflated layout. initView resizes it through its percent-height constraint.
     */
    val mainView: View get() = viewBinding.constraintRoot

    private fun getPanelButtonsList() = listOf(
        viewBinding.turnsButton,
        viewBinding.attractionsButton,
        viewBinding.diagramButton
    )


    /**
     * Last state passed to a render method, or Finished after renderNavigationFinished; null until
     * one of them runs. setPanelState and the page callback branch on it.
     */
    private var currentNavigationState: NavigationState? = null
    /**
     * Stays null until renderNavigating or setPanelState runs; until then the page callback does
     * nothing.
     */
    private var panelState: AppNavigationPanelState? = null
    /**
     * Guards renderNavigationFinished so that it switches visibility only once. renderNavigating
     * and renderNoLocation clear it.
     */
    private var isNavigationFinished = false
    /**
     * Copy of the route's next-attraction index. onPageSelected compares against it to tell
     * automatic page jumps from manual ones.
     */
    private var nextAttractionIndex = 0

    /**
     * True during the ten-second pause after a manual page change. While true, the pager is
     * neither moved automatically nor given a new list.
     */
    private var scrollingBlocked = false
    /**
     * Kept so that a newer manual page change can cancel the running pause and start a fresh one.
     */
    private var waitJob: Job? = null


    /**
     * Set only in initView. waitForUserAction reads it, but only from the page callback that
     * initView registers, so the field is assigned before that read.
     */
    private lateinit var lifecycleScope: CoroutineScope

    init {
        // The adapter is attached at construction, so the pager already has an adapter before
        // initView or any render call.
        viewBinding.attractionPager.adapter = attractionTopPanelAdapter
    }

    /**
     * Each call registers another page-change callback on the pager, so it is meant to run once
     * per view. The three tab buttons only report the requested state through changePanelState;
     * the host is expected to call setPanelState back.
     */
    fun initView(
        lifecycleScope: CoroutineScope,
        changePanelState: (AppNavigationPanelState) -> Unit,
        onAttractionClick: (AttractionOnRoute) -> Unit,
        onFindNewRouteClick: () -> Unit
    ) {
        this.lifecycleScope = lifecycleScope
        viewBinding.turnsButton.onClick {
            changePanelState(AppNavigationPanelState.TURNS)
        }
        viewBinding.outOfRouteInfo.recalculateButton.onClick {
            onFindNewRouteClick()
        }
        viewBinding.attractionsButton.onClick {
            changePanelState(AppNavigationPanelState.ATTRACTIONS)
        }

        viewBinding.diagramButton.onClick {
            changePanelState(AppNavigationPanelState.GRAPH)
        }

        // In landscape the chart shows no axes, which leaves more room in the shorter panel.
        if (context.isLandscape()) {
            viewBinding.elevationChartView.hideAxes()
        } else {
            viewBinding.elevationChartView.showAxes()
        }

        viewBinding.attractionPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                super.onPageSelected(position)
                // Before any state is known there is nothing to size the arrows against, so page
                // changes are ignored.
                if (currentNavigationState != null && panelState != null) {
                    // A state other than Navigating counts as zero attractions, which hides both
                    // arrows.
                    preparePagerButtons(
                        currentPanelState = panelState!!,
                        attractionSize = (currentNavigationState as? NavigationState.Navigating?)?.attractionsOnRoute?.allAttractions?.size
                            ?: 0,
                        position = position
                    )
                    // Example: the route's next attraction is index 2 and the user swipes to 3, so
                    // auto-scrolling pauses. renderNavigating's own jump to 2 matches the index
                    // and does not start a pause.
                    if (position != nextAttractionIndex) {
                        waitForUserAction()
                    }
                }
            }
        })
        // The row's entity carries its AttractionOnRoute, which is handed to the host unchanged.
        attractionTopPanelAdapter.setOnViewClicked { _, _, entity ->
            onAttractionClick(entity.attractionOnRoute)
        }

        (viewBinding.constraintRoot.layoutParams as ConstraintLayout.LayoutParams).also { params ->
            if (context.isLandscape()) {
                // The root's height is a fraction of its parent's height: 20% in landscape and
                // 16.27% in portrait.
                params.matchConstraintPercentHeight = 0.2f
            } else {
                params.matchConstraintPercentHeight = 0.1627f
            }
            // Assigning the params back through the setter makes the view re-layout with the new
            // percentage.
            viewBinding.constraintRoot.layoutParams = params
        }
    }

    fun addInstructionClickListener(onInstructionClick: (LatLngAlt) -> Unit) {
        onInstructionClickLambdas.add(onInstructionClick)
    }

    fun addNextInstructionClickListener(onNextInstructionClick: (LatLngAlt) -> Unit) {
        onNextInstructionClickLambdas.add(onNextInstructionClick)
    }

    /**
     * Only the chart marker moves; the instruction row and attraction distances change on the next
     * renderNavigating call.
     */
    fun onNewLocation(position: LatLngAlt) {
        viewBinding.elevationChartView.renderUserPosition(position)
    }

    // After a manual page change, automatic scrolling of the pager is paused for 10 seconds.
    private fun waitForUserAction() {
        // Cancelling first means only the latest manual change counts. Example: swipes at 0 s and
        // at 6 s keep scrolling blocked until 16 s, because the first job cannot clear the flag at
        // 10 s.
        waitJob?.cancel()
        // The job runs in the host's scope, so cancelling that scope can leave scrollingBlocked
        // true.
        waitJob = lifecycleScope.launch {
            scrollingBlocked = true
            delay(10000)
            scrollingBlocked = false
        }
    }

    /**
     * Example: 3 attractions at position 0 show only the next arrow; position 2 shows only the
     * previous arrow; position 1 shows both. With one or no attractions, or outside the
     * attractions tab, both arrows are hidden.
     */
    private fun preparePagerButtons(
        currentPanelState: AppNavigationPanelState,
        attractionSize: Int,
        position: Int
    ) {
        if (currentPanelState == AppNavigationPanelState.ATTRACTIONS) {
            if (attractionSize > 1) {
                viewBinding.prevAttraction.setVisibilityBoolean(position > 0)
                viewBinding.nextAttraction.setVisibilityBoolean(position < attractionSize - 1)
            } else {
                viewBinding.prevAttraction.hideView()
                viewBinding.nextAttraction.hideView()
            }
        } else {
            viewBinding.prevAttraction.hideView()
            viewBinding.nextAttraction.hideView()
        }
        // The arrow handlers are rebound on every call. Moving currentItem fires onPageSelected,
        // so an arrow tap away from nextAttractionIndex also starts the ten-second pause.
        viewBinding.prevAttraction.onClick {
            viewBinding.attractionPager.currentItem -= 1
        }
        viewBinding.nextAttraction.onClick {
            viewBinding.attractionPager.currentItem += 1
        }
    }

    /**
     * Fills the turns row from the closest instruction and the one after it. With no closest
     * instruction, it falls back to the remaining distance to the destination.
     */
    private fun renderNavigationInfo(navigationState: NavigationState.Navigating) {
        val closestInstructionOnRoute = navigationState.instructionsOnRoute.closestInstruction
        val nextInstruction = navigationState.instructionsOnRoute.nextInstructionAfterClosest
        if (closestInstructionOnRoute != null) {
            viewBinding.turnsInfo.turnsImageCurrent.showView()
            viewBinding.turnsInfo.turnsInfoDistance.showView()
            viewBinding.turnsInfo.turnsItemText.showView()
            // For Finish the label reads as the distance followed by the lowercased "to
            // destination" string. Other instructions use their own text, resolved with the view's
            // context.
            viewBinding.turnsInfo.turnsItemText.text =
                when (val instruction = closestInstructionOnRoute.instruction) {
                    is NavigationInstruction.Finish -> {
                        "${closestInstructionOnRoute.distanceTo.toStringKmMetres()} ${
                            context.getString(pl.norririo.library.translationsLibrary.R.string.to_destination).lowercaseFirstLetter()
                        }"
                    }

                    else -> instruction.text.get(context)
                }
            viewBinding.turnsInfo.turnsInfoDistance.text =
                closestInstructionOnRoute.distanceTo.toStringKmMetres()

            // ContinueOn and Finish share the straight-direction icon, and Turn takes its icon
            // from its turn type.
            when (val instruction = closestInstructionOnRoute.instruction) {
                is NavigationInstruction.ContinueOn -> viewBinding.turnsInfo.turnsImageCurrent.setImageResource(
                    R.drawable.ic_navi_direction
                )

                is NavigationInstruction.Finish -> viewBinding.turnsInfo.turnsImageCurrent.setImageResource(
                    R.drawable.ic_navi_direction
                )

                is NavigationInstruction.Turn -> viewBinding.turnsInfo.turnsImageCurrent.setImageResource(
                    instruction.turnType.getIconResource()
                )

                is NavigationInstruction.KeepLeft -> viewBinding.turnsInfo.turnsImageCurrent.setImageResource(
                    R.drawable.ic_keep_left
                )

                is NavigationInstruction.KeepRight -> viewBinding.turnsInfo.turnsImageCurrent.setImageResource(
                    R.drawable.ic_keep_right
                )

                is NavigationInstruction.Roundabout -> viewBinding.turnsInfo.turnsImageCurrent.setImageResource(
                    R.drawable.ic_round_about
                )

                is NavigationInstruction.StopReached -> viewBinding.turnsInfo.turnsImageCurrent.setImageResource(
                    R.drawable.ic_navi_stop
                )
            }

            // Handlers are rebound on each render, so they capture the current instruction's
            // position rather than an earlier one.
            viewBinding.turnsInfo.turnsImageCurrent.onClick {
                onInstructionClickLambdas.forEach { it(closestInstructionOnRoute.instruction.position) }
            }
            viewBinding.turnsInfo.turnsItemText.onClick {
                onInstructionClickLambdas.forEach { it(closestInstructionOnRoute.instruction.position) }
            }

            // The "ahead" icon and its separator appear only when a second instruction exists;
            // otherwise they are hidden so that a stale icon does not remain.
            if (nextInstruction != null) {
                viewBinding.turnsInfo.turnsImageAhead.showView()
                viewBinding.turnsInfo.turnsTextAhead.showView()
                viewBinding.turnsInfo.separator.showView()
                when (val instruction = nextInstruction.instruction) {
                    is NavigationInstruction.ContinueOn -> viewBinding.turnsInfo.turnsImageAhead.setImageResource(
                        R.drawable.ic_navi_direction
                    )

                    is NavigationInstruction.Finish -> viewBinding.turnsInfo.turnsImageAhead.setImageResource(
                        R.drawable.ic_navi_direction
                    )

                    is NavigationInstruction.Turn -> viewBinding.turnsInfo.turnsImageAhead.setImageResource(
                        instruction.turnType.getIconResource()
                    )

                    is NavigationInstruction.KeepLeft -> viewBinding.turnsInfo.turnsImageAhead.setImageResource(
                        R.drawable.ic_keep_left
                    )

                    is NavigationInstruction.KeepRight -> viewBinding.turnsInfo.turnsImageAhead.setImageResource(
                        R.drawable.ic_keep_right
                    )

                    is NavigationInstruction.Roundabout -> viewBinding.turnsInfo.turnsImageAhead.setImageResource(
                        R.drawable.ic_round_about
                    )

                    is NavigationInstruction.StopReached -> viewBinding.turnsInfo.turnsImageAhead.setImageResource(
                        R.drawable.ic_navi_stop
                    )
                }
                viewBinding.turnsInfo.turnsImageAhead.onClick {
                    onNextInstructionClickLambdas.forEach { it(nextInstruction.instruction.position) }
                }
                viewBinding.turnsInfo.turnsTextAhead.onClick {
                    onNextInstructionClickLambdas.forEach { it(nextInstruction.instruction.position) }
                }
            } else {
                viewBinding.turnsInfo.turnsImageAhead.hideView()
                viewBinding.turnsInfo.turnsTextAhead.hideView()
                viewBinding.turnsInfo.separator.hideView()
            }
        } else {
            // No closest instruction: the text and distance fields both show the distance to the
            // destination, with the plain direction icon and no ahead section.
            viewBinding.turnsInfo.turnsImageCurrent.showView()
            viewBinding.turnsInfo.turnsInfoDistance.showView()
            viewBinding.turnsInfo.turnsItemText.showView()
            viewBinding.turnsInfo.turnsItemText.text =
                "${navigationState.locationOnRoute.distanceToDestination.toStringKmMetres()} ${
                    context.getString(pl.norririo.library.translationsLibrary.R.string.to_destination).lowercaseFirstLetter()
                }"
            viewBinding.turnsInfo.turnsInfoDistance.text =
                navigationState.locationOnRoute.distanceToDestination.toStringKmMetres()
            viewBinding.turnsInfo.turnsImageCurrent.setImageResource(R.drawable.ic_navi_direction)
            viewBinding.turnsInfo.turnsImageAhead.hideView()
            viewBinding.turnsInfo.turnsTextAhead.hideView()
            viewBinding.turnsInfo.separator.hideView()
        }
    }

    /**
     * Main update while on route. It stores the state, restores the tab buttons, refreshes the
     * turns row and then syncs the attraction pager and its list.
     */
    fun renderNavigating(
        navigationState: NavigationState.Navigating,
        currentPanelState: AppNavigationPanelState,
        trace: List<LatLngAlt>
    ) {
        // Stored before setPanelState below, because that call branches on both fields.
        currentNavigationState = navigationState
        panelState = currentPanelState
        // Cleared so that a later renderNavigationFinished switches visibility again.
        isNavigationFinished = false
        // All status overlays are hidden, since being on route rules each of them out.
        viewBinding.outOfRouteInfo.root.hideView()
        viewBinding.noLocationInfo.root.hideView()
        viewBinding.noPermissionInfo.root.hideView()
        viewBinding.navigationFinishedInfo.root.hideView()
        // This property must be set before setPanelState and setCurrentItem below. onPageSelected
        // compares the new position with this property, so an automatic jump or scroll to the next
        // attraction must not count as a manual page change.
        nextAttractionIndex = navigationState.attractionsOnRoute.nextAttractionIndex

        // Shows the section for the current tab. In the attractions tab it may already jump the
        // pager to the next attraction, without animation.
        setPanelState(currentPanelState, trace)
        // Restores the buttons that the status renders set to GONE.
        getPanelButtonsList().forEach { it.visibility = View.VISIBLE }

        renderNavigationInfo(navigationState)
        // Animated jump to the next attraction unless the user changed pages in the last ten
        // seconds.
        if (viewBinding.attractionPager.currentItem != nextAttractionIndex && !scrollingBlocked) {
            viewBinding.attractionPager.setCurrentItem(nextAttractionIndex, true)
        }

        // Uses the last cached fix only. Anything other than a successful state gives a null
        // location, and every row then has a null user distance.
        val currentLocation = (getLastCachedLocation() as? LocationState.Success?)?.location?.toLatLng()
        // Exactly one row, at nextAttractionIndex, is marked focused.
        val attractionRows =
            navigationState.attractionsOnRoute.allAttractions.mapIndexed { index, attractionOnRoute ->
                AttractionOnRouteRow(
                    attractionOnRoute = attractionOnRoute,
                    userDistanceToAttraction = currentLocation?.distanceToPoint(attractionOnRoute.attraction.position),
                    focused = index == nextAttractionIndex
                )
            }.toMutableList()
        // While blocked the list is not replaced, so the page the user is viewing keeps its
        // content. The new rows arrive on the first render after the pause ends.
        if (!scrollingBlocked) {
            attractionTopPanelAdapter.submitList(attractionRows)
        }
        // Uses the pager's real position, which can differ from nextAttractionIndex while
        // scrolling is blocked.
        preparePagerButtons(
            currentPanelState,
            navigationState.attractionsOnRoute.allAttractions.size,
            viewBinding.attractionPager.currentItem
        )
    }

    /**
     * Leaves currentNavigationState as it was, so a later setPanelState still branches on the last
     * route state.
     */
    fun renderNoLocation() {
        isNavigationFinished = false
        viewBinding.noLocationInfo.root.showView()
        viewBinding.noPermissionInfo.root.hideView()
        viewBinding.navigationFinishedInfo.root.hideView()
        viewBinding.outOfRouteInfo.root.hideView()
        hideNavigatingViews()
        // GONE rather than hidden-in-place, so the tab buttons take no space while there is no
        // location.
        getPanelButtonsList().forEach { it.visibility = View.GONE }
    }

    /**
     * Unlike renderNoLocation, this leaves isNavigationFinished and currentNavigationState
     * untouched.
     */
    fun renderNoLocationPermission() {
        viewBinding.noPermissionInfo.root.showView()
        viewBinding.noLocationInfo.root.hideView()
        viewBinding.navigationFinishedInfo.root.hideView()
        viewBinding.outOfRouteInfo.root.hideView()
        hideNavigatingViews()
        getPanelButtonsList().forEach { it.visibility = View.GONE }
    }

    /**
     * Stores the off-route state but not the panel state. Tapping the recalculate button calls the
     * onFindNewRouteClick handler set in initView.
     */
    fun renderOutOfRoute(
        navigationState: NavigationState.OutOfRoute,
        showRecalculateButton: Boolean,
        deviceOrientationAngle: Double?,
    ) {
        currentNavigationState = navigationState
        viewBinding.outOfRouteInfo.root.showView()
        viewBinding.outOfRouteInfo.recalculateButton.setVisibilityBoolean(showRecalculateButton)
        viewBinding.navigationFinishedInfo.root.hideView()
        viewBinding.noLocationInfo.root.hideView()
        viewBinding.noPermissionInfo.root.hideView()
        hideNavigatingViews()
        getPanelButtonsList().forEach { it.visibility = View.GONE }
        // The arrow rotation is 720 minus the route angle minus the device orientation, in
        // degrees. Example: angle 90 and orientation 30 give 600, which draws like 240. A null
        // orientation counts as 0.
        viewBinding.outOfRouteInfo.apply {
            outOfRouteInfoDistance.text =
                navigationState.closestPoint.distanceToRoute.toStringKmMetres()
            outOfRouteText.setText(pl.norririo.library.treespotTranslationsLibrary.R.string.you_are_off_the_road)

            // Arrow towards the route, compensated by the device orientation
            outOfRouteItemImageAhead.rotation =
                360f - navigationState.angle.toFloat() + 360f - (deviceOrientationAngle?.toFloat()
                    ?: 0f)
            outOfRouteItemImageAhead.setImageResource(R.drawable.ic_navigation_direction)
            outOfRouteImageCurrent.setImageResource(R.drawable.ic_warning)
        }
    }

    fun renderNavigationFinished() {
        // Only the first call after navigating or losing location changes visibility. Repeated
        // calls only refresh the stored state.
        if (isNavigationFinished.not()) {
            viewBinding.navigationFinishedInfo.root.showView()
            viewBinding.outOfRouteInfo.root.hideView()
            viewBinding.noLocationInfo.root.hideView()
            viewBinding.noPermissionInfo.root.hideView()
            hideNavigatingViews()
        }
        // Storing Finished makes the turns tab show the finished view when setPanelState runs
        // later. This method leaves the tab buttons as they are.
        currentNavigationState = NavigationState.Finished
        isNavigationFinished = true
    }

    /**
     * Hides only content sections; callers hide the tab buttons separately where needed.
     */
    private fun hideNavigatingViews() {
        viewBinding.turnsInfo.root.hideView()
        viewBinding.attractionPager.hideView()
        viewBinding.attractionPagerItem.hideView()
        viewBinding.prevAttraction.hideView()
        viewBinding.nextAttraction.hideView()
        viewBinding.elevationChartView.hideView()
        viewBinding.emptyListText.hideView()
    }

    /**
     * Marks the active tab with the theme's secondary background and on-secondary text colour.
     */
    private fun setSelected(materialButton: MaterialButton) = with(materialButton) {
        isSelected = true
        setTextColorAttrResource(com.google.android.material.R.attr.colorOnSecondary)
        setBackgroundColor(loadColorAttr(context, com.google.android.material.R.attr.colorSecondary))
    }

    /**
     * Resets a tab to the surface background and on-surface text colour.
     */
    private fun setUnSelected(materialButton: MaterialButton) {
        materialButton.also {
            it.isSelected = false
            it.setTextColorAttrResource(com.google.android.material.R.attr.colorOnSurface)
            it.setBackgroundColor(
                loadColorAttr(
                    it.context,
                    com.google.android.material.R.attr.colorSurface
                )
            )
        }
    }

    /**
     * Deselects all three buttons, then selects the one for the given state, so exactly one
     * appears active. The trace is used only by the chart tab.
     */
    fun setPanelState(panelState: AppNavigationPanelState, trace: List<LatLngAlt>) {
        this.panelState = panelState
        getPanelButtonsList().forEach {
            setUnSelected(it)
        }
        when (panelState) {
            AppNavigationPanelState.TURNS -> {
                setSelected(viewBinding.turnsButton)
                // A null state is treated like OutOfRoute, so the turns tab shows the off-route
                // view before any route state is known.
                when (currentNavigationState) {
                    is NavigationState.Navigating -> {
                        viewBinding.turnsInfo.root.showView()
                        viewBinding.navigationFinishedInfo.root.hideView()
                        viewBinding.outOfRouteInfo.root.hideView()
                    }

                    NavigationState.Finished -> {
                        viewBinding.navigationFinishedInfo.root.showView()
                        viewBinding.turnsInfo.root.hideView()
                        viewBinding.outOfRouteInfo.root.hideView()
                    }

                    null,
                    is NavigationState.OutOfRoute -> {
                        viewBinding.outOfRouteInfo.root.showView()
                        viewBinding.navigationFinishedInfo.root.hideView()
                        viewBinding.turnsInfo.root.hideView()
                    }
                }
                // These sections belong to the other two tabs.
                viewBinding.attractionPager.hideView()
                viewBinding.attractionPagerItem.hideView()
                viewBinding.prevAttraction.hideView()
                viewBinding.nextAttraction.hideView()
                viewBinding.elevationChartView.hideView()
                viewBinding.emptyListText.hideView()
            }

            AppNavigationPanelState.ATTRACTIONS -> {
                setSelected(viewBinding.attractionsButton)
                viewBinding.attractionPager.showView()
                viewBinding.turnsInfo.root.hideView()
                viewBinding.navigationFinishedInfo.root.hideView()
                viewBinding.elevationChartView.hideView()
                viewBinding.outOfRouteInfo.root.hideView()
                // With no state yet, the pager is left where it is and the arrows are not updated.
                if (currentNavigationState != null) {
                    // A local value that shadows the field; the field itself is set only in
                    // renderNavigating.
                    val nextAttractionIndex =
                        (currentNavigationState as? NavigationState.Navigating?)?.attractionsOnRoute?.nextAttractionIndex
                            ?: 0
                    // The jump is unanimated, so the pager lands on the next attraction without
                    // visibly scrolling through earlier pages.
                    if (viewBinding.attractionPager.currentItem != nextAttractionIndex && !scrollingBlocked) {
                        viewBinding.attractionPager.setCurrentItem(nextAttractionIndex, false)
                    }
                    preparePagerButtons(
                        currentPanelState = AppNavigationPanelState.ATTRACTIONS,
                        attractionSize = (currentNavigationState as? NavigationState.Navigating?)?.attractionsOnRoute?.allAttractions?.size
                            ?: 0,
                        position = viewBinding.attractionPager.currentItem
                    )
                }
                // Counts the adapter's current items. A zero count shows the empty-list text in
                // place of an empty pager.
                val attractionCount = viewBinding.attractionPager.adapter?.itemCount ?: 0
                viewBinding.emptyListText.setVisibilityBoolean(attractionCount == 0)
            }

            AppNavigationPanelState.GRAPH -> {
                setSelected(viewBinding.diagramButton)
                viewBinding.elevationChartView.showView()
                // The chart is redrawn from the given trace each time this tab is selected.
                viewBinding.elevationChartView.draw(trace)
                viewBinding.turnsInfo.root.hideView()
                viewBinding.navigationFinishedInfo.root.hideView()
                viewBinding.attractionPager.hideView()
                viewBinding.attractionPagerItem.hideView()
                viewBinding.prevAttraction.hideView()
                viewBinding.nextAttraction.hideView()
                viewBinding.outOfRouteInfo.root.hideView()
                viewBinding.emptyListText.hideView()
            }
        }
    }
}
