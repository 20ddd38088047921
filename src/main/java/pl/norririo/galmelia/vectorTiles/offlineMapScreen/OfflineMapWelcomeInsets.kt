/*
 * Mutable LiveData of Insets that the welcome activity exposes as its insetsLiveData.
 */
package pl.norririo.galmelia.vectorTiles.offlineMapScreen

import androidx.lifecycle.MutableLiveData
import pl.norririo.galmelia.coreAndroid.insets.Insets

class OfflineMapWelcomeInsets : MutableLiveData<Insets>()
