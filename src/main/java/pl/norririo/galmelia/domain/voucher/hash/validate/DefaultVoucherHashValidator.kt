/*
 * Checks a voucher by calling the map download API's useVoucher on the IO dispatcher. The parsed
 * reply becomes a VoucherPurchaseResult. A HashValidateApiResultFactory runs the call and sorts
 * the reply into Success, IncorrectCode or Failure, which is then mapped one to one.
 */
package pl.norririo.galmelia.domain.voucher.hash.validate

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.domain.map.download.api.MapDownloadApi
import pl.norririo.galmelia.domain.voucher.VoucherOwnerToken
import pl.norririo.galmelia.domain.voucher.VoucherPurchaseResult
import pl.norririo.galmelia.mapDomain.MapId

internal class DefaultVoucherHashValidator(
    private val api: MapDownloadApi,
    private val signOutListener: SignOutListener
) : VoucherHashValidator {

    override suspend fun validate(
        hashCode: String,
        mapId: MapId,
        code: String,
        ownerToken: VoucherOwnerToken
    ): VoucherPurchaseResult = withContext(DispatcherProvider.IO) {

        // A new factory is created for each validation, and the sign-out listener is handed to its
        // base class.
        val apiResult = HashValidateApiResultFactory(signOutListener).executeAndParseCall {
            api.useVoucher(
                code,
                mapId.id,
                hashCode,
                ownerToken.value
            )
        }

        // IncorrectCode keeps the server's message, while Failure uses the request failure's
        // user-friendly message.
        when (apiResult) {
            HashValidateApiResult.Success -> VoucherPurchaseResult.Success
            is HashValidateApiResult.IncorrectCode ->
                VoucherPurchaseResult.Failure(apiResult.message)
            is HashValidateApiResult.Failure ->
                VoucherPurchaseResult.Failure(apiResult.requestFailure.getUserFriendlyMessage())

        }
    }
}
