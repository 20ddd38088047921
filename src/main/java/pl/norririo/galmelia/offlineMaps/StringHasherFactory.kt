/*
 * Supplies the StringHasher binding as a fresh ShaStringHasher on every invocation, taking nothing
 * from the scope or the parameters.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.core.hasher.ShaStringHasher
import pl.norririo.galmelia.core.hasher.StringHasher

internal object StringHasherFactory : (Scope, ParametersHolder) -> StringHasher {

    override fun invoke(scope: Scope, parameters: ParametersHolder): StringHasher {
        return ShaStringHasher()
    }
}
