/*
 * Shows a system notification, titled with the stamp's name, for each stamp the observer reports
 * as obtained, collecting in the application scope.
 */
package pl.norririo.galmelia.stamps.location

import android.app.Application

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.galmelia.stamps.notification.StampNotification

class StampsLocationObserver(
    private val application: Application,
    private val applicationScope: ApplicationScope,
    private val obtainedStampsObserver: ObtainedStampsObserver
){

    fun observeStamps(){
        obtainedStampsObserver
            .observeObtainedStamps()
            .onEach { stamp ->
                StampNotification(application, stamp.id)
                    .show(stamp.name)
            }
            .launchIn(applicationScope)

        // Observation starts only after the collector is launched, so events from the first check
        // already have a subscriber.
        obtainedStampsObserver.startObserving()
    }
}
