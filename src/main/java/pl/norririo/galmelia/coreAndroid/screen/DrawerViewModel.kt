package pl.norririo.galmelia.coreAndroid.screen

import androidx.lifecycle.ViewModel
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.coreAndroid.recording.RecordingStateController
import pl.norririo.galmelia.featureFlags.FeatureFlags

/** What the drawer of every screen depends on: signing out, the recording and the feature flags. */
class DrawerViewModel(
    private val signOutListener: SignOutListener,
    private val recordingStateController: RecordingStateController,
    private val featureFlags: FeatureFlags,
) : ViewModel()
