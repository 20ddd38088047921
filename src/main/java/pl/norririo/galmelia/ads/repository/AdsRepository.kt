package pl.norririo.galmelia.ads.repository

import pl.norririo.galmelia.ads.repository.model.Advertisement

/** The app's own (house) advertisements. */
interface AdsRepository {
    suspend fun getAds(): List<Advertisement>
}
