/*
 * Serializable wire form of one notification, turned by toNotification into a Notification subtype
 * chosen by the type string. Derived properties give the raw fields domain shapes: is_read as a
 * flag, add_date as a parsed Date and account as a GalmeliaUser. "comment" becomes Comment,
 * "recommended" becomes GalmeliaRecommended and any other type becomes General. If building any of
 * these throws, the result falls back to Unknown.
 */
package pl.norririo.galmelia.notificationRepository.responseFactory

import java.util.Date

import kotlinx.serialization.Serializable

import pl.norririo.library.androidUtilsLibrary.toDefaultDate
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.network.data.CommentData
import pl.norririo.galmelia.core.network.data.CommentDataDto
import pl.norririo.galmelia.core.network.data.CommentId
import pl.norririo.galmelia.core.network.data.UserAccountDto
import pl.norririo.galmelia.coreAndroid.model.NotificationId
import pl.norririo.galmelia.notificationRepository.model.Notification
import pl.norririo.galmelia.userAccount.user.GalmeliaUser

@Serializable
data class NotificationDto(
    val id: Long,
    val type: String,
    val is_read: Int,
    val message: String,
    val add_date: String,
    val data: CommentDataDto,
    val account: UserAccountDto?
) {

    /**
     * Any nonzero value counts as read, so 1 or 2 give true and only 0 gives false.
     */
    val isRead: Boolean
        get() = is_read != 0

    /**
     * Parsed again on every access; a null parse result throws through !!, which toNotification
     * catches and turns into Unknown.
     */
    val addDate: Date
        get() = add_date.toDefaultDate()!!

    /**
     * Null when there is no account; a new GalmeliaUser is built on each access.
     */
    val galmeliaUser: GalmeliaUser?
        get() = account?.let { GalmeliaUser(account.id.toInt(), it.login, it.name) }

    fun toNotification(): Notification {
        // toInt keeps only the low 32 bits of the Long id, so ids beyond the Int range wrap
        // around.
        val notificationId = NotificationId(id.toInt())

        // Any throw in a branch, such as galmeliaUser!! with no account, falls back to Unknown.
        try {
            when (type) {
                "comment" -> {
                    // A comment notification needs data that decodes as comment data and also a
                    // non-null account.
                    val commentData: CommentData = data.toCommentData()
                    val commentId: CommentId = commentData.commentId
                    val routeId: GalmeliaRouteId = commentData.routeId
                    return Notification.Comment(
                        id = notificationId,
                        isRead = isRead,
                        message = message,
                        addDate = addDate,
                        galmeliaUser = galmeliaUser!!,
                        commentId = commentId,
                        galmeliaRouteId = routeId
                    )
                }

                "recommended" -> {
                    val recommendedData = data.toRecommendedData()
                    return Notification.GalmeliaRecommended(
                        id = notificationId,
                        isRead = isRead,
                        message = message,
                        addDate = addDate,
                        galmeliaRouteId = recommendedData.toGalmeliaRouteId()
                    )
                }

                else -> {
                    // Any type other than the two above lands here without reading data or
                    // account, so only a bad add_date can still make it Unknown.
                    return Notification.General(
                        id = notificationId,
                        isRead = isRead,
                        message = message,
                        addDate = addDate
                    )
                }
            }
        } catch (e: Throwable) {
            // add_date may be what failed to parse, so the current time stands in for it then.
            return Notification.Unknown(
                id = notificationId,
                message = message,
                addDate = runCatching { addDate }.getOrElse { Date() }
            )
        }
    }
}
