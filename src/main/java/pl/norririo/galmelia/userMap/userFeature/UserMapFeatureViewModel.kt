package pl.norririo.galmelia.userMap.userFeature

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.userMap.findRoute.error.FindRouteErrorType

/**
 * Any error other than NoInternet or client NotFound becomes UNKNOWN.
 */
internal fun HttpError.toRouteFindErrorType()
        = when(this){
    is HttpError.NoInternet -> FindRouteErrorType.NO_INTERNET
    is HttpError.Client.NotFound -> FindRouteErrorType.COULD_NOT_FIND_ROUTE
    else -> FindRouteErrorType.UNKNOWN
}
