/*
 * Fetches the home advertisements with Ktor and decodes the JSON body into a list of
 * Advertisement.
 */
package pl.norririo.galmelia.ads.repository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.ads.repository.model.Advertisement
import pl.norririo.galmelia.core.ConstantUrls

/** Loads the house advertisements from the backend; a failed call throws. */
class AdvertisementRepository(
    private val client: HttpClient
) : AdsRepository {

    /**
     * The request and decoding run on Dispatchers.IO, whatever the caller's dispatcher.
     */
    override suspend fun getAds(): List<Advertisement> = withContext(Dispatchers.IO) {
        client.get(ConstantUrls.serviceUrl("advertisements/home")) {
            // With expectSuccess, a non-2xx answer throws instead of being decoded.
            expectSuccess = true
        }.body<List<Advertisement>>()
    }
}
