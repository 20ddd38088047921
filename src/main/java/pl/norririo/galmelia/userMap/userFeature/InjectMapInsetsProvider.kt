/*
 * Resolves a MapInsetsProvider from the Koin scope of the given ComponentCallbacks each time it is
 * invoked, so it can serve as a provider or lazy initializer. A null qualifier or parameters
 * factory is passed through unchanged to the lookup.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.userMap.userFeature.map.insets.MapInsetsProvider

/**
 * The opt-in is needed because getKoinScope belongs to Koin's internal API.
 */
@OptIn(KoinInternalApi::class)
class InjectMapInsetsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MapInsetsProvider> {
    /**
     * No result is cached, so every invocation performs a fresh scope lookup, and instance reuse
     * depends only on the Koin definition.
     */
    override fun invoke(): MapInsetsProvider =
        callbacks.getKoinScope().get(
            MapInsetsProvider::class,
            qualifier,
            parameters
        )
}
