/*
 * Holds one user comment with an optional add date; equalsById matches comments by id alone,
 * unlike the data class's full-field equality.
 */
package pl.norririo.galmelia.tripsDomain.comment

import java.util.Date

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.userAccount.user.GalmeliaUser

data class Comment(
    val id: GalmeliaRouteId,
    val comment: String,
    val addDate: Date?,
    val user: GalmeliaUser
) : IdentifiableEntity {

    override fun equalsById(other: IdentifiableEntity): Boolean {
        // Any entity that is not a Comment never matches.
        return if (other is Comment) {
            other.id == id
        } else false
    }
}
