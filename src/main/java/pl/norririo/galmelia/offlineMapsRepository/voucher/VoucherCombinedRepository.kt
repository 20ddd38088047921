/*
 * Builds the list of maps bought by voucher by merging a network fetch with the voucher IDs saved
 * locally. A failure in either source is caught and replaced by an empty list, so one source can
 * still return data when the other fails. Saving writes only to local memory.
 */
package pl.norririo.galmelia.offlineMapsRepository.voucher

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.galmelia.offlineMapsDomain.map.download.api.MapDownloadApi
import pl.norririo.galmelia.offlineMapsDomain.map.voucher.boughtBy.VoucherBoughtMaps
import pl.norririo.galmelia.offlineMapsDomain.voucher.VoucherRepository
import pl.norririo.galmelia.offlineMapsRepository.voucher.model.VoucherBoughtMapsDto

class VoucherCombinedRepository(
    val mapDownloadApi: MapDownloadApi,
    val localVoucherMemory: LocalVoucherMemory,
) : VoucherRepository {

    override fun get(token: String?): VoucherBoughtMaps {
        val fromApi = kotlin.runCatching { getBoughtMapsFromApi(token) }.getOrDefault(VoucherBoughtMaps(emptyList()))
        val fromLocal = kotlin.runCatching { localVoucherMemory.getIds() }.getOrDefault(emptyList())
        return fromApi.mergeWith(fromLocal)
    }

    override fun save(localVoucherIds: List<Int>) {
        localVoucherMemory.saveIds(localVoucherIds)
    }

    private fun getBoughtMapsFromApi(token: String?): VoucherBoughtMaps {
        // A null token or a null body throws here, and the runCatching in get turns that into an
        // empty API result.
        val response = mapDownloadApi.getVouchers(token!!)
            .execute()
            .body()
            ?.string()
        return parseResponse(response!!)
    }

    private fun parseResponse(response: String): VoucherBoughtMaps {
        // A new Moshi instance is built for every parse. A JSON null literal makes fromJson return
        // null, and the !! then throws.
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(VoucherBoughtMapsDto::class.java)
            .fromJson(response)!!
            .toVoucherBoughtMaps()
    }
}
