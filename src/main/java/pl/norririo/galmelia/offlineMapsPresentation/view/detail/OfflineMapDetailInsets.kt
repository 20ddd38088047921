/*
 * Observable, settable holder of Insets values for lifecycle-aware observers.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail

import androidx.lifecycle.MutableLiveData
import pl.norririo.galmelia.coreAndroid.insets.Insets

class OfflineMapDetailInsets : MutableLiveData<Insets>()
