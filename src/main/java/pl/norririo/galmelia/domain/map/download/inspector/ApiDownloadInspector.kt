/*
 * Decides whether a map may be downloaded. For a free map it makes a blocking API call and allows
 * the download only when the JSON body maps "download" to "1". For a paid map it first asks the
 * billing repository about the map's lower-cased code, and only if that is false does it look for
 * the map in the voucher list fetched with the token. Exceptions are mapped through RequestFailure
 * to NO_INTERNET or ERROR, both in isDownloadAllowed and inside the voucher check.
 */
package pl.norririo.galmelia.domain.map.download.inspector

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.billing.repository.BillingRepository
import pl.norririo.galmelia.domain.map.download.api.MapDownloadApi
import pl.norririo.galmelia.domain.map.download.inspector.DownloadState.ALLOWED
import pl.norririo.galmelia.domain.map.download.inspector.DownloadState.ERROR
import pl.norririo.galmelia.domain.map.download.inspector.DownloadState.NOT_ALLOWED
import pl.norririo.galmelia.domain.map.download.inspector.DownloadState.NO_INTERNET
import pl.norririo.galmelia.domain.voucher.VoucherRepository
import pl.norririo.galmelia.mapDomain.MapId
import retrofit2.Response

class ApiDownloadInspector(
    val mapDownloadApi: MapDownloadApi,
    val billingRepository: BillingRepository,
    val voucherRepository: VoucherRepository,
) : DownloadInspector {

    /**
     * Only the value "1" under this key allows a free download.
     */
    private val DOWNLOAD_JSON_KEY = "download"

    override suspend fun isDownloadAllowed(mapId: MapId, isFree: Boolean, token: String?): DownloadState = coroutineScope {
        try {
            if (isFree) {
                checkFreeMap(mapId)
            } else {
                checkPaid(mapId, token)
            }
        } catch (e: Throwable) {
            // Exceptions from the store check or from the free-map API call and its JSON parsing
            // end up here, because the voucher check maps its own exceptions.
            if (RequestFailure(e).isNoInternetConnection) {
                NO_INTERNET
            } else {
                ERROR(e)
            }
        }
    }

    suspend fun checkPaid(mapId: MapId, token: String?): DownloadState {
        // The voucher lookup runs only when the store reports the map as not bought, so a map
        // bought through the store never needs a token.
        return if (checkOnStore(mapId)) ALLOWED else checkIfWasBoughtByVoucher(mapId, token)
    }

    private fun checkIfWasBoughtByVoucher(mapId: MapId, token: String?): DownloadState {
        return try {
            val vouchers = voucherRepository.get(token)
            if (vouchers.contains(mapId))
                ALLOWED
            else
                NOT_ALLOWED
        } catch (e: Throwable) {
            if (RequestFailure(e).isNoInternetConnection) {
                NO_INTERNET
            } else {
                ERROR(e)
            }
        }
    }

    fun checkFreeMap(mapId: MapId): DownloadState {
        return checkOnApi(mapId)
    }

    private suspend fun checkOnStore(mapId: MapId) = billingRepository.isBought(mapId.lowerCasedCode)

    private fun checkOnApi(mapId: MapId): DownloadState {
        // execute() runs the request synchronously on the calling thread.
        val response: Response<ResponseBody> = mapDownloadApi.isDownloadAllowed(mapId.id).execute()
        return validateApiResponse(response)
    }

    private fun validateApiResponse(response: Response<ResponseBody>): DownloadState {
        // Retrofit gives a null body for unsuccessful responses, so any failed HTTP status ends as
        // NOT_ALLOWED.
        val responseBody: String? = response.body()?.string()
        return if (response.isSuccessful && responseBody != null) {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val type = Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)
            val jsonAdapter = moshi.adapter<Map<String, String>>(type)
            // Malformed JSON throws here and reaches the catch in isDownloadAllowed.
            val map: Map<String, String> = jsonAdapter.fromJson(responseBody)!!
            val download: String? = map[DOWNLOAD_JSON_KEY]

            // For example, {"download":"1"} gives ALLOWED, while "0" or a missing key gives
            // NOT_ALLOWED.
            if (download == "1") {
                ALLOWED
            } else{
               NOT_ALLOWED
            }
        } else {
            NOT_ALLOWED
        }
    }
}
