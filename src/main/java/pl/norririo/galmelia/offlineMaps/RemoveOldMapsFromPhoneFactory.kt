/*
 * Creates RemoveOldMapsFromPhone with the Android Application taken from the scope as its context,
 * so it is not bound to any Activity's lifetime.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.offlineMaps.restoreData.RemoveOldMapsFromPhone

internal object RemoveOldMapsFromPhoneFactory : (Scope, ParametersHolder) -> RemoveOldMapsFromPhone {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveOldMapsFromPhone {
        return RemoveOldMapsFromPhone(context = scope.androidApplication())
    }
}
