package pl.norririo.galmelia.vectorTiles

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.norririo.galmelia.vectorTiles.areaInfo.AreaPreviewViewModel
import pl.norririo.galmelia.vectorTiles.map.AndroidMapViewModel
import pl.norririo.galmelia.vectorTiles.offlineMapScreen.OfflineMapsWelcomeScreenViewModel

/** The view models of the vector-tile screens; the region logic comes from OfflineMapsModule. */
object VectorTilesModule {
    operator fun invoke() = module {
        viewModel { OfflineMapsWelcomeScreenViewModel() }
        viewModel { AndroidMapViewModel(get()) }
        viewModel { AreaPreviewViewModel(get(), get(), get()) }
    }
}
