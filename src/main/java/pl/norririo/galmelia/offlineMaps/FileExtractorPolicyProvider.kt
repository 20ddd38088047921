/*
 * Supplies the FileExtractorPolicy binding by returning the GalmeliaFileExtractorPolicy object
 * itself, so every invocation yields that same single instance whatever the scope.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.core.file.extract.FileExtractorPolicy
import pl.norririo.galmelia.domain.map.download.file.GalmeliaFileExtractorPolicy

internal object FileExtractorPolicyProvider : (Scope, ParametersHolder) -> FileExtractorPolicy {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FileExtractorPolicy {
        return GalmeliaFileExtractorPolicy
    }
}
