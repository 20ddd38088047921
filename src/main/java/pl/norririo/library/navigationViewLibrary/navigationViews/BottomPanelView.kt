/*
 * Shows the remaining distance, the clock time of arrival and the remaining duration during
 * navigation in a bottom panel that also holds close, route and reverse buttons. Callers drive it
 * through the render methods: renderNavigating fills and shows the info views and sets
 * wasNavigating, which then decides whether renderPanelDisabled dims those views or hides them.
 * Button callbacks are attached by callers through the onXClick methods. The timeFormatMinutes
 * extension builds the arrival text from hour and minute.
 */
package pl.norririo.library.navigationViewLibrary.navigationViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import pl.norririo.library.kotlinUtils.number.withLeadingZero
import pl.norririo.library.navigationEngine.NavigationState
import pl.norririo.library.navigationViewLibrary.databinding.LayoutNavigationBottomStatusBarBinding
import pl.norririo.library.units.duration.toKotlinDuration
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.layoutInflater
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView

class BottomPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's children become children of this
     * panel at construction.
     */
    private val binding: LayoutNavigationBottomStatusBarBinding =
        LayoutNavigationBottomStatusBarBinding.inflate(context.layoutInflater, this, true)

    val bottomMargin: View
        get() = binding.bottomMargin

    /**
     * Set only in renderNavigating and never cleared here; renderNavigationFinished does not reset
     * it, so a later renderPanelDisabled still shows the last values dimmed.
     */
    private var wasNavigating = false

    /**
     * A clickable view consumes touches on its own area, so taps on empty parts of the panel do
     * not reach views underneath.
     */
    init {
        isFocusable = true
        isClickable = true
    }

    fun renderNavigating(navigationState: NavigationState.Navigating) {
        wasNavigating = true

        binding.infoDistance.showView()
        binding.infoArriveTime.showView()
        binding.infoTime.showView()
        binding.infoTextSeparator.showView()

        val wholeDistanceToFinish = navigationState.wholeDistanceToFinish.toStringKmMetres()

        // Null when the state has no duration; then the arrival and time views are hidden and only
        // the distance remains.
        val wholeDurationToFinish = navigationState.durationToFinish?.toKotlinDuration()

        if (wholeDurationToFinish != null) {
            // Arrival is now plus the remaining duration in the device time zone, e.g. 14:50 plus
            // 25 minutes gives 15:15.
            val arriveTimeText = Clock.System.now()
                .plus(wholeDurationToFinish)
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .timeFormatMinutes()

            binding.infoArriveTime.showView()
            binding.infoTime.showView()
            binding.infoArriveTime.text = arriveTimeText
            // Durations shorter than a minute are shown as one minute
            binding.infoTime.text = (if (wholeDurationToFinish.inWholeSeconds < 60L) 1.toDuration(DurationUnit.MINUTES) else wholeDurationToFinish)
                .toStringMinute()
        } else {
            binding.infoArriveTime.hideView()
            binding.infoTime.hideView()
        }
        // Full opacity undoes the 0.5 dimming that renderPanelDisabled may have applied.
        binding.infoDistance.alpha = 1f
        binding.infoArriveTime.alpha = 1f
        binding.infoTime.alpha = 1f
        binding.infoTextSeparator.alpha = 1f
        binding.infoDistance.text = wholeDistanceToFinish
    }

    fun renderPanelDisabled() {
        // After any navigation the old values stay visible at half opacity; before any, the info
        // views are hidden.
        if (wasNavigating) {
            binding.infoDistance.showView()
            binding.infoArriveTime.showView()
            binding.infoTime.showView()
            binding.infoTextSeparator.showView()
            binding.infoDistance.alpha = 0.5f
            binding.infoArriveTime.alpha = 0.5f
            binding.infoTime.alpha = 0.5f
            binding.infoTextSeparator.alpha = 0.5f
        } else {
            binding.infoDistance.hideView()
            binding.infoArriveTime.hideView()
            binding.infoTime.hideView()
            binding.infoTextSeparator.hideView()
        }
    }

    fun renderNavigationFinished() {
        binding.infoDistance.hideView()
        binding.infoArriveTime.hideView()
        binding.infoTime.hideView()
        binding.infoTextSeparator.hideView()
    }

    fun onCloseClick(onClose: () -> Unit) {
        binding.btnClose.onClick {
            onClose()
        }
    }

    fun onShowRouteClick(onShowRoute: () -> Unit) {
        binding.btnRoute.onClick {
            onShowRoute()
        }
    }

    /**
     * The parameter is named onShowRoute, but here it is run on taps of the reverse button.
     */
    fun onReverseRouteClick(onShowRoute: () -> Unit) {
        binding.btnReverse.onClick {
            onShowRoute()
        }
    }


    /**
     * None of the render methods touch btnReverse, so its visibility changes only through this
     * method and hideReverseRouteButton.
     */
    fun showReverseRouteButton() {
        binding.btnReverse.showView()
    }

    fun hideReverseRouteButton() {
        binding.btnReverse.hideView()
    }
}

/**
 * Only hour and minute are joined, with no seconds; each is passed through withLeadingZero before
 * the separator is put between them.
 */
fun LocalDateTime.timeFormatMinutes(
    hourMinuteSecondSeparator: String = ":"
): String {

    return hour.withLeadingZero() + hourMinuteSecondSeparator + minute.withLeadingZero()
}
