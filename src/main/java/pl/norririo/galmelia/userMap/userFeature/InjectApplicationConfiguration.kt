/*
 * Defers retrieving ApplicationConfiguration from Koin until invoke. Unlike the view model
 * providers alongside it, it uses a plain scope get with no ViewModelOwner.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration

// Resolves ApplicationConfiguration from the Koin scope of the given component
@OptIn(KoinInternalApi::class)
class InjectApplicationConfiguration(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
): Function0<ApplicationConfiguration?> {

    override fun invoke():ApplicationConfiguration {
        // Koin throws instead of returning null when no definition matches. Whether repeated calls
        // share one instance depends on how the definition is declared.
        return callbacks.getKoinScope().get<ApplicationConfiguration>(ApplicationConfiguration::class, qualifier, parameters)
    }
}
