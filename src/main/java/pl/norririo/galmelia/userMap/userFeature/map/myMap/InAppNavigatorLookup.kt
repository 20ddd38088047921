/*
 * Resolves an InAppNavigator from the Koin scope of the given ComponentCallbacks, so the lookup
 * can be handed around as a plain no-argument function.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.core.navigator.InAppNavigator

@OptIn(KoinInternalApi::class)
class InAppNavigatorLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> InAppNavigator {
    /**
     * Nothing is kept between calls: each invoke queries the scope again and passes the optional
     * qualifier and parameter factory through unchanged.
     */
    override fun invoke(): InAppNavigator =
        callbacks.getKoinScope().get(
            InAppNavigator::class,
            qualifier,
            parameters
        )
}
