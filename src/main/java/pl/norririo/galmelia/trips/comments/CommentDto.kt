/*
 * Decodes a route comment from the server's JSON and maps it to the domain Comment.
 */
package pl.norririo.galmelia.trips.comments

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.network.data.UserAccountDto
import pl.norririo.galmelia.tripsDomain.comment.Comment
import pl.norririo.galmelia.userAccount.user.GalmeliaUser
import pl.norririo.library.androidUtilsLibrary.toDefaultDate

/** A comment as the v3 API sends it; add_date is "yyyy-MM-dd HH:mm:ss". */
@Serializable
internal data class CommentDto(
    val id: Int,
    val comment: String,
    val add_date: String? = null,
    val account: UserAccountDto
) {
    /**
     * The comment id is wrapped as GalmeliaRouteId, the account id is narrowed with toInt, and a
     * missing add_date gives a null addDate.
     */
    fun toComment() = Comment(
        id = GalmeliaRouteId(id),
        comment = comment,
        addDate = add_date?.toDefaultDate(),
        user = GalmeliaUser(account.id.toInt(), account.login, account.name)
    )
}
