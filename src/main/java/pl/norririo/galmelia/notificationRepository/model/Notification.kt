/*
 * Models the kinds of notification the list shows, as a sealed hierarchy with one data class per
 * server type. Every kind carries an id, a message and a date. Comment and GalmeliaRecommended
 * also expose their route through routeId, while General and Unknown leave it null. Identity is
 * the id alone, both for equalsById and for the list's DiffUtil, while content changes are
 * detected through data-class equality.
 */
package pl.norririo.galmelia.notificationRepository.model

import androidx.recyclerview.widget.DiffUtil
import java.util.Date
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.network.data.CommentId
import pl.norririo.galmelia.coreAndroid.model.NotificationId
import pl.norririo.galmelia.userAccount.user.GalmeliaUser
import pl.norririo.library.baseEntity.IdentifiableEntity

/** One entry of the signed-in user's notifications, by the server's type. */
sealed class Notification : IdentifiableEntity {
    abstract val id: NotificationId
    abstract val message: String
    abstract val addDate: Date

    /** The route the notification opens, for the types that name one. */
    open val routeId: GalmeliaRouteId? get() = null

    /**
     * Matches any two notifications with the same id, even when they are of different kinds.
     */
    override fun equalsById(other: IdentifiableEntity) = other is Notification && other.id == id

    data class Comment(
        override val id: NotificationId,
        val isRead: Boolean,
        override val message: String,
        override val addDate: Date,
        val galmeliaUser: GalmeliaUser,
        val commentId: CommentId,
        val galmeliaRouteId: GalmeliaRouteId,
    ) : Notification() {
        /**
         * Comment and GalmeliaRecommended are the only kinds whose routeId is not null.
         */
        override val routeId get() = galmeliaRouteId
    }

    data class GalmeliaRecommended(
        override val id: NotificationId,
        val isRead: Boolean,
        override val message: String,
        override val addDate: Date,
        val galmeliaRouteId: GalmeliaRouteId,
    ) : Notification() {
        override val routeId get() = galmeliaRouteId
    }

    data class General(
        override val id: NotificationId,
        val isRead: Boolean,
        override val message: String,
        override val addDate: Date,
    ) : Notification()

    /**
     * Unknown has no read flag, unlike the other kinds.
     */
    data class Unknown(
        override val id: NotificationId,
        override val message: String,
        override val addDate: Date,
    ) : Notification()

    companion object {
        /**
         * Items are matched by id, and their contents are compared with data-class equality. A
         * notification whose isRead flips therefore counts as the same item with changed content.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Notification>() {
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Notification, newItem: Notification) = oldItem == newItem
        }
    }
}
