package pl.norririo.galmelia.trips.detail.model.like.viewData

import pl.norririo.library.httpClient.error.HttpError

/** One-off answers of the like model: which vote was sent, or why sending failed. */
sealed class LikeViewEvent {
    object RouteLiked : LikeViewEvent()
    object RouteDisliked : LikeViewEvent()
    object ChoiceRemoved : LikeViewEvent()
    data class SendError(val error: HttpError) : LikeViewEvent()
}
