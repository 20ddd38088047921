/*
 * Exposes window insets as LiveData so consumers can observe changes.
 */
package pl.norririo.galmelia.coreAndroid.insets

import androidx.lifecycle.LiveData

interface InsetsProvider {
    val insetsLiveData: LiveData<Insets>
}
