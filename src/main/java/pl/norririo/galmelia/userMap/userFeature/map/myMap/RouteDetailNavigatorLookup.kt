/*
 * Resolves a RouteDetailNavigator from the Koin scope of the given ComponentCallbacks, using the
 * optional qualifier and parameter factory, so the lookup can be passed around as a no-argument
 * function.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator

@OptIn(KoinInternalApi::class)
class RouteDetailNavigatorLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> RouteDetailNavigator {
    /**
     * Each invoke queries the scope again; nothing is cached here.
     */
    override fun invoke(): RouteDetailNavigator =
        callbacks.getKoinScope().get(
            RouteDetailNavigator::class,
            qualifier,
            parameters
        )
}
