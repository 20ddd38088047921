/*
 * Shows an auto-pause switch with a minute picker and keeps them in sync with a shared view model
 * that reads and writes the stored recording setting. User changes from the switch or picker go
 * through the view model to the settings provider. The stored value comes back through
 * observeAutoPause and updates the switch, picker and minute label. When auto-pause is on, the
 * picker, its title and the minute label fade in, and when it is off they fade out.
 */
package pl.norririo.galmelia.recordTrack.autoPause

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.fadeIn
import pl.norririo.library.viewUtilsLibrary.fadeOut
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.recordTrack.databinding.LayoutAutoPauseBinding
import pl.norririo.galmelia.recordTrackDomain.configuration.autoPause.AutoPause
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.galmelia.coreAndroid.R as CoreAndroidR

class AutoPauseFragment : Fragment() {

    internal val viewBinding by lazyFragment { LayoutAutoPauseBinding.inflate(layoutInflater) }
    private val viewModel: AutoPauseViewModel by sharedViewModel()
    private val eventsLogger : EventsLogger by inject()

    /**
     * Invoked only when the user turns the switch on, not when a stored On state is restored,
     * because the restore path detaches the listener first.
     */
    var onAutoPauseChecked: (() -> Unit)? = null

    internal val onCheckChangedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked){
            // The picker value is taken as whole minutes, e.g. 5 becomes a 5-minute Duration for
            // both the stored setting and the label.
            val time = viewBinding.autoPauseTime.value.toDuration(DurationUnit.MINUTES)
            viewModel.turnOnAutoPause(time)
            showAutoPauseView(time)
            onAutoPauseChecked?.invoke()
        }else{
            viewModel.turnOffAutoPause()
            hideAutoPauseView()
        }
    }

    override fun onResume() {
        super.onResume()
        log(eventsLogger)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeAutoPause.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect{ autoPause ->
                when(autoPause){
                    is AutoPause.On -> {
                        // Converts the stored delay back to whole minutes for the picker,
                        // truncating any fraction, e.g. 90 seconds shows as 1.
                        viewBinding.autoPauseTime.value = autoPause.delay.toDouble(DurationUnit.MINUTES).toInt()
                        // Detach the listener so restoring the switch does not write the setting back
                        viewBinding.autoPauseSwitch.setOnCheckedChangeListener(null)
                        viewBinding.autoPauseSwitch.isChecked = true
                        viewBinding.autoPauseSwitch.setOnCheckedChangeListener(onCheckChangedListener)
                        showAutoPauseView(autoPause.delay)
                    }
                    AutoPause.Off -> {
                        // The listener stays attached here, so if the switch was checked, this
                        // change runs it, which stores Off and hides the views.
                        viewBinding.autoPauseSwitch.isChecked = false
                        hideAutoPauseView()
                    }
                }
            }
        }

        // Attached after the collector is launched; the On branch later swaps this same instance
        // out and back in.
        viewBinding.autoPauseSwitch.setOnCheckedChangeListener(onCheckChangedListener)

        viewBinding.autoPauseTime.setOnValueChangedListener { _, _, newVal ->
            viewBinding.minuteText.text = resources.getQuantityString(CoreAndroidR.plurals.msg_minutes, newVal)
            // Each picker change stores an On setting with the new delay, e.g. scrolling to 3
            // stores a 3-minute auto-pause.
            val delay = newVal.toDuration(DurationUnit.MINUTES)
            viewModel.turnOnAutoPause(delay)
        }
    }

    internal fun hideAutoPauseView(){
        // Each view is hidden only in its fade-out callback, after the animation ends.
        viewBinding.autoPauseTimeText.fadeOut {
            viewBinding.autoPauseTimeText.hideView()
        }
        viewBinding.autoPauseTime.fadeOut {
            viewBinding.autoPauseTime.hideView()
        }
        viewBinding.minuteText.fadeOut {
            viewBinding.minuteText.hideView()
        }
    }

    private fun showAutoPauseView(delay: Duration){
        viewBinding.autoPauseTimeText.fadeIn()
        viewBinding.autoPauseTime.fadeIn()
        viewBinding.minuteText.fadeIn()
        // The plural form is chosen from whole minutes, e.g. a 90-second delay gives the form for
        // 1.
        viewBinding.minuteText.text = resources.getQuantityString(CoreAndroidR.plurals.msg_minutes, delay.inWholeMinutes.toInt())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the root of the binding, which is inflated lazily on first access.
        return viewBinding.root
    }
}
