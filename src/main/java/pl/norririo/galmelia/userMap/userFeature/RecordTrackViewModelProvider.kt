/*
 * Holds the inputs for a Koin view model lookup of RecordTrackViewModel and performs it on each
 * invoke. The result is tied to the ViewModelStore that the owner function yields.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.recordTrack.recording.RecordTrackViewModel

/**
 * Construction performs no lookup, so a missing definition surfaces only when invoke is called.
 */
class RecordTrackViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
): Function0<RecordTrackViewModel?> {

    override fun invoke(): RecordTrackViewModel {
        return callbacks.getViewModel(
            qualifier,
            RecordTrackViewModel::class, owner, parameters
        )
    }
}
