/*
 * Creates a TilePickViewModel from MapSettings, ProPreferences, the saved regions database
 * repository and UserAccount, all resolved from the supplied Koin scope whenever invoke runs.
 */
package pl.norririo.galmelia.offlinemaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.library.userAccountLibrary.UserAccount
import pl.norririo.galmelia.core.account.ProPreferences
import pl.norririo.galmelia.database.vectorTiles.savedRegions.SavedRegionsDbRepository
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.offlineMaps.view.mapSettings.tilePick.TilePickViewModel

internal object TilePickViewModelFactory: (Scope, ParametersHolder) -> TilePickViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): TilePickViewModel {
        // UserAccount comes from another package, but it still needs a definition reachable from
        // this scope, or resolution throws.
        return TilePickViewModel(
            scope.get<MapSettings>(),
            scope.get<ProPreferences>(),
            scope.get<SavedRegionsDbRepository>(),
            scope.get<UserAccount>(),
        )
    }
}
