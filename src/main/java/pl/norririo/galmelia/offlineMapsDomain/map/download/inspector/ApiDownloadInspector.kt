/*
 * Decides whether a map may be downloaded. Free maps go through a blocking call to the download
 * API, whose JSON body must hold "1" under the download key. Paid maps pass if the billing
 * repository reports them bought, or else if the voucher list for the token contains the map.
 * Failures that RequestFailure flags as no connection become NO_INTERNET; other failures become
 * ERROR.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.inspector

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.billing.repository.BillingRepository
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.api.MapDownloadApi
import pl.norririo.galmelia.offlineMapsDomain.voucher.VoucherRepository
import retrofit2.Response

class ApiDownloadInspector(
    val mapDownloadApi: MapDownloadApi,
    val billingRepository: BillingRepository,
    val voucherRepository: VoucherRepository,
) : DownloadInspector {

    private val DOWNLOAD_JSON_KEY = "download"

    override suspend fun isDownloadAllowed(
        mapId: MapId,
        isFree: Boolean,
        token: String?,
    ): DownloadState = coroutineScope {
        try {
            if (isFree) checkFreeMap(mapId)
            else checkPaid(mapId, token)
        } catch (e: Throwable) {
            // Catches failures from the free path and from the store check, since the voucher path
            // catches its own.
            if (RequestFailure(e).noInternetConnection) DownloadState.NO_INTERNET
            else DownloadState.ERROR(e)
        }
    }

    private suspend fun checkPaid(mapId: MapId, token: String?): DownloadState {
        return if (checkOnStore(mapId)) DownloadState.ALLOWED
        else checkIfWasBoughtByVoucher(mapId, token)
    }

    /**
     * Runs only after the store says the map is not bought; a voucher hit gives ALLOWED and a miss
     * gives NOT_ALLOWED.
     */
    private fun checkIfWasBoughtByVoucher(mapId: MapId, token: String?): DownloadState = try {
        if (voucherRepository[token].contains(mapId)) DownloadState.ALLOWED
        else DownloadState.NOT_ALLOWED
    } catch (e: Throwable) {
        if (RequestFailure(e).noInternetConnection) DownloadState.NO_INTERNET
        else DownloadState.ERROR(e)
    }

    private fun checkFreeMap(mapId: MapId): DownloadState {
        // Checking mapId on external server if allowed to download
        return checkOnApi(mapId)
    }

    /**
     * The store lookup uses the lower-cased code, while the API check uses the id.
     */
    private suspend fun checkOnStore(mapId: MapId): Boolean = billingRepository.isBought(mapId.lowerCasedCode)

    private fun checkOnApi(mapId: MapId): DownloadState =
        mapDownloadApi.isDownloadAllowed(mapId.id).execute().validateApiResponse()

    private fun Response<ResponseBody>.validateApiResponse(): DownloadState {
        // The body is read before isSuccessful is checked, and a failed or empty response yields
        // NOT_ALLOWED rather than ERROR.
        val body = body()?.string()
        return if (isSuccessful && body != null) {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val inputType = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            )
            val mapAdapter = moshi.adapter<Map<String, String>>(inputType)
            // Any value other than the string "1", including a missing key, gives NOT_ALLOWED. A
            // JSON null body makes this throw, which reaches the catch in isDownloadAllowed.
            val jsonMap = mapAdapter.fromJson(body)!!
            when {
                jsonMap[DOWNLOAD_JSON_KEY] == "1" -> DownloadState.ALLOWED
                else -> DownloadState.NOT_ALLOWED
            }
        } else {
            DownloadState.NOT_ALLOWED
        }
    }
}
