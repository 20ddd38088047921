/*
 * The fragment mirrors the controller's recording state into state, the button icon and both
 * labels. Taps choose their action from that cached state. One-off events from the view model
 * shared with the host activity start the recording, its foreground service and location
 * following.
 */
package pl.norririo.galmelia.recordTrack.recording

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.galmelia.coreAndroid.R as CoreAndroidR
import pl.norririo.galmelia.recordTrack.R
import pl.norririo.galmelia.recordTrack.databinding.FragmentRecordingBinding
import pl.norririo.galmelia.recordTrack.saveTrack.SaveTrackActivity
import pl.norririo.galmelia.recordTrack.service.RecordTrackService
import pl.norririo.galmelia.recordTrack.statistics.StatisticsActivity
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.toast

/**
 * The recording panel of the main map: the record button starts, pauses and resumes a recording,
 * stop opens the save screen, and the panel opens the statistics. The panel's line (info_text) tells the
 * state, the record button's label (info_text2) what a tap does.
 */
class RecordingFragment : Fragment() {

    internal val viewBinding by lazyFragment { FragmentRecordingBinding.inflate(layoutInflater) }
    /**
     * Shared with the host activity, so events and state are the same instance other screens of
     * that activity use.
     */
    internal val viewModel: RecordTrackViewModel by sharedViewModel()

    /**
     * Until the first state arrives this is NotInitialized, so a tap asks for permission and stop
     * does nothing.
     */
    private var state: RecordingState = RecordingState.NotInitialized()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.recordingButton.onClick {
            // A first tap only requests permission; recording starts when the view model answers
            // with StartRecording. Any state other than NotInitialized or Paused is treated as
            // recording and paused.
            when {
                state is RecordingState.NotInitialized -> viewModel.requestPermission()
                state is RecordingState.Paused -> viewModel.resumeRecording()
                else -> viewModel.pauseRecording()
            }
        }
        viewBinding.stopButton.onClick {
            // Stop opens the save screen only once a recording exists.
            if (state !is RecordingState.NotInitialized) openSaveTrack()
        }
        viewBinding.closeButton.onClick { findNavController().popBackStack() }
        viewBinding.recordingSheetContent.onClick {
            startActivity(Intent(requireContext(), StatisticsActivity::class.java))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { event ->
                when (event) {
                    // The order is to start the recording, then the foreground service that keeps
                    // it alive, then location following on the host. A host that does not
                    // implement RecordingPort is skipped.
                    RecordTrackViewEvent.StartRecording -> {
                        viewModel.startRecording()
                        RecordTrackService.start(requireContext())
                        (activity as? RecordingPort)?.startFollowingLocation()
                    }
                    // Restarts only the service, without starting a new recording.
                    RecordTrackViewEvent.RunRecordingService -> RecordTrackService.start(requireContext())
                    RecordTrackViewEvent.ShowNoLocationPermission -> toast(CoreAndroidR.string.location_permission_denied)
                    // The power-save warning only toasts; it does not block recording.
                    RecordTrackViewEvent.ShowPowerSaveWarning -> toast(CoreAndroidR.string.start_recording_anyway)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeRecordingState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                // Cached for the click handlers above.
                state = it
                viewBinding.recordingButton.setImageResource(
                    if (it.isRecording()) CoreAndroidR.drawable.ic_record_pause else CoreAndroidR.drawable.ic_record_start
                )
                // Three cases: recording, paused, and anything else, such as NotInitialized.
                view.findViewById<TextView>(R.id.info_text).setText(
                    when {
                        it.isRecording() -> CoreAndroidR.string.route_recording_in_progress
                        it is RecordingState.Paused -> CoreAndroidR.string.route_recording_paused
                        else -> CoreAndroidR.string.record_the_route
                    }
                )
                // Shows pause while recording and start otherwise, paused included.
                view.findViewById<TextView>(R.id.info_text2).setText(if (it.isRecording()) CoreAndroidR.string.pause2 else CoreAndroidR.string.start)
            }
        }
    }

    private fun openSaveTrack() = startActivity(Intent(requireContext(), SaveTrackActivity::class.java))
}
