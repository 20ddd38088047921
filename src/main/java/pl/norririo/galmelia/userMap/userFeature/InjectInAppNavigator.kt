/*
 * Resolves an InAppNavigator from the Koin scope of the given ComponentCallbacks each time it is
 * invoked, so it can serve as a provider or lazy initializer. The optional qualifier and
 * parameters factory are passed through unchanged to the lookup.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.core.navigator.InAppNavigator

/**
 * The opt-in is needed because getKoinScope belongs to Koin's internal API.
 */
@OptIn(KoinInternalApi::class)
class InjectInAppNavigator(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<InAppNavigator> {
    /**
     * Nothing is cached here, so each call repeats the scope lookup, and whether the instance is
     * new depends on its Koin definition.
     */
    override fun invoke(): InAppNavigator =
        callbacks.getKoinScope().get(
            InAppNavigator::class,
            qualifier,
            parameters
        )
}
