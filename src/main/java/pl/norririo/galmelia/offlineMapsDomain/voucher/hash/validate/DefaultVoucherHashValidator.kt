/*
 * Validates a voucher by calling the map download API's voucher endpoint and turning the parsed
 * reply into a purchase result. A HashValidateApiResultFactory parses the call into request
 * failure, incorrect code or success. Each of these becomes either a Failure with a user-facing
 * message or Success, so callers never see the intermediate result type.
 */
package pl.norririo.galmelia.offlineMapsDomain.voucher.hash.validate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.api.MapDownloadApi
import pl.norririo.galmelia.offlineMapsDomain.voucher.VoucherOwnerToken
import pl.norririo.galmelia.offlineMapsDomain.voucher.VoucherPurchaseResult

internal class DefaultVoucherHashValidator(
    private val api: MapDownloadApi,
    private val signOutListener: SignOutListener
) : VoucherHashValidator {

    override suspend fun validate(
        hashCode: String,
        mapId: MapId,
        code: String,
        ownerToken: VoucherOwnerToken
    ): VoucherPurchaseResult {
        // Runs the network call on the IO dispatcher; the value of the when expression below
        // becomes the suspend function's result.
        return withContext(Dispatchers.IO) {
            // A new parser is created for every validation, each handed the same sign-out
            // listener.
            val factory = HashValidateApiResultFactory(signOutListener)

            val result = factory.executeAndParseCall {
                api.useVoucher(
                    voucherCode = code,
                    mapId = mapId.id,
                    hash = hashCode,
                    deviceId = ownerToken.value
                )
            }

            // The when is exhaustive over the sealed result, so adding a subtype forces this
            // mapping to handle it.
            when (result) {
                is HashValidateApiResult.Failure -> {
                    VoucherPurchaseResult.Failure(result.requestFailure.getUserFriendlyMessage())
                }

                is HashValidateApiResult.IncorrectCode -> {
                    VoucherPurchaseResult.Failure(result.message)
                }

                // Success carries no data, so the singleton is returned.
                HashValidateApiResult.Success -> VoucherPurchaseResult.Success
            }
        }
    }
}
