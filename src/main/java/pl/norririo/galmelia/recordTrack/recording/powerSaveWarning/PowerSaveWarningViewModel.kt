package pl.norririo.galmelia.recordTrack.recording.powerSaveWarning

import android.content.Context
import android.os.PowerManager
import androidx.lifecycle.ViewModel

/** Tells the warning card whether the phone's power saving, which stops recording in the background, is on. */
class PowerSaveWarningViewModel : ViewModel() {
    fun isPowerSaveModeOn(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode
}
