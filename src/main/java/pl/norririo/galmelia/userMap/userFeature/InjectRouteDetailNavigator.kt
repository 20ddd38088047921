/*
 * Fetches RouteDetailNavigator from the Koin scope tied to the component, only when invoke runs,
 * and passes the optional qualifier and parameters through unchanged.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator

// Resolves RouteDetailNavigator from the Koin scope of the given component
@OptIn(KoinInternalApi::class)
class InjectRouteDetailNavigator(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
): Function0<RouteDetailNavigator?> {

    override fun invoke(): RouteDetailNavigator {
        // getKoinScope is Koin internal API, hence the opt-in. The lookup fails with a Koin
        // exception if no definition matches this type and qualifier.
        return callbacks.getKoinScope().get<RouteDetailNavigator>(
            RouteDetailNavigator::class,
            qualifier, parameters
        )
    }
}
