/*
 * Describes a route and works out, from its route type, owner and public flag, which actions a
 * user may take on it. Each permission has a session overload that unwraps CurrentUserSession into
 * a user id and passes it to an id overload that holds the actual rule. A signed-out session
 * becomes a null id, except for visibility, which is refused outright. Each rule is an exhaustive
 * when over RouteType, so every type gets an explicit answer. The server-side types RecordedSent,
 * SavedFromGalmelia and Online mostly need the caller to own the route, while the other types
 * return a fixed true or false.
 */
package pl.norririo.galmelia.tripsCommon.route

import java.util.Date

import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUser
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.user.GalmeliaUser

interface Route : RouteHeader {
    val addDate: Date
    val avgSpeed: Double
    val description: String
    /**
     * Only RecordedSent, SavedFromGalmelia and Online carry a difficulty; every other route type
     * reports UNKNOWN. The when has no else branch, so a new route type fails to compile here and
     * in each check below until it is handled.
     */
    val difficulty: Difficulty
        get() = when (val routeType = routeType) {
            is RouteType.RecordedLocal -> Difficulty.UNKNOWN
            is RouteType.RecordedSent -> routeType.difficulty
            is RouteType.SavedFromGalmelia -> routeType.difficulty
            is RouteType.SavedFromFile -> Difficulty.UNKNOWN
            is RouteType.SavedFromOfflineMap -> Difficulty.UNKNOWN
            is RouteType.MapAttachment -> Difficulty.UNKNOWN
            is RouteType.LoadedFromFile -> Difficulty.UNKNOWN
            is RouteType.SavedFromRoutePlanner -> Difficulty.UNKNOWN
            is RouteType.LoadedFromRoutePlanner -> Difficulty.UNKNOWN
            is RouteType.Online -> routeType.difficulty
        }
    override val elevationGain: Distance
    val elevationLoss: Distance
    /**
     * Nullable owner: every ownership check compares owner?.id, so an ownerless route matches no
     * Int id.
     */
    val owner: GalmeliaUser?
    val slug: String
    /**
     * Read here only by canBeShared and canBeVisitedOnGalmeliaPL, never by the per-user checks.
     */
    val isPublic: Boolean

    fun isUserRoute(user: CurrentUser): Boolean {
        // Unlike the Int? overloads below, there is no null guard, so the result rests only on
        // comparing owner?.id with user.id.
        return owner?.id == user.id
    }

    fun canDownloadPhotos(userSession: CurrentUserSession): Boolean {
        return when (userSession) {
            is CurrentUserSession.OnSignedIn -> canDownloadPhotos(userSession.user.id)
            // A signed-out user becomes a null id, which the id overload treats as owning nothing.
            CurrentUserSession.OnSignedOut -> canDownloadPhotos(null)
        }
    }

    /**
     * RecordedLocal and RecordedSent allow photo download to anyone, signed in or not;
     * SavedFromGalmelia and Online need the caller to own the route; every other type denies.
     */
    fun canDownloadPhotos(userId: Int?): Boolean {
        // The null check matters: with no owner, owner?.id is null, so without it a signed-out
        // caller passing null would equal it and count as the owner.
        val userOwnsRoute = userId != null && owner?.id == userId
        return when (routeType) {
            is RouteType.RecordedLocal -> true
            is RouteType.RecordedSent -> true
            is RouteType.SavedFromFile -> false
            is RouteType.SavedFromOfflineMap -> false
            is RouteType.MapAttachment -> false
            is RouteType.SavedFromGalmelia -> userOwnsRoute
            is RouteType.LoadedFromFile -> false
            is RouteType.SavedFromRoutePlanner -> false
            is RouteType.LoadedFromRoutePlanner -> false
            is RouteType.Online -> userOwnsRoute
        }
    }

    fun canEditRoute(userSession: CurrentUserSession): Boolean {
        return when (userSession) {
            is CurrentUserSession.OnSignedIn -> canEditRoute(userSession.user.id)
            CurrentUserSession.OnSignedOut -> canEditRoute(null)
        }
    }

    /**
     * Route types kept on the device (RecordedLocal, SavedFromFile, SavedFromRoutePlanner) are
     * editable by anyone, even when signed out. RecordedSent, SavedFromGalmelia and Online need the
     * owner.
     */
    fun canEditRoute(userId: Int?): Boolean {
        // Same guard as in canDownloadPhotos: for example, an ownerless Online route checked with
        // userId null gives false, not true.
        val userOwnsRoute = userId != null && owner?.id == userId
        return when (routeType) {
            is RouteType.RecordedLocal -> true
            is RouteType.RecordedSent -> userOwnsRoute
            is RouteType.SavedFromFile -> true
            is RouteType.SavedFromOfflineMap -> false
            is RouteType.MapAttachment -> false
            is RouteType.SavedFromGalmelia -> userOwnsRoute
            is RouteType.LoadedFromFile -> false
            is RouteType.SavedFromRoutePlanner -> true
            is RouteType.LoadedFromRoutePlanner -> false
            is RouteType.Online -> userOwnsRoute
        }
    }

    fun canChangeRouteVisibility(userSession: CurrentUserSession): Boolean {
        return when (userSession) {
            is CurrentUserSession.OnSignedIn -> canChangeRouteVisibility(userSession.user.id)
            // The id overload takes a non-null Int, so signed-out callers are refused here without
            // reaching it.
            CurrentUserSession.OnSignedOut -> false
        }
    }

    /**
     * Only RecordedSent, SavedFromGalmelia and Online can change visibility, and only for their
     * owner; every other type returns false.
     */
    fun canChangeRouteVisibility(userId: Int): Boolean {
        // No null check is needed because userId cannot be null; an ownerless route gives a null
        // owner?.id, which never equals an Int, so the result is false.
        val userOwnsRoute = owner?.id == userId
        return when (routeType) {
            is RouteType.RecordedLocal -> false
            is RouteType.RecordedSent -> userOwnsRoute
            is RouteType.SavedFromFile -> false
            is RouteType.SavedFromOfflineMap -> false
            is RouteType.MapAttachment -> false
            is RouteType.SavedFromGalmelia -> userOwnsRoute
            is RouteType.LoadedFromFile -> false
            is RouteType.SavedFromRoutePlanner -> false
            is RouteType.LoadedFromRoutePlanner -> false
            is RouteType.Online -> userOwnsRoute
        }
    }

    fun canRemoveRouteFromGalmeliaPl(userSession: CurrentUserSession): Boolean {
        return when (userSession) {
            is CurrentUserSession.OnSignedIn -> canRemoveRouteFromGalmeliaPl(userSession.user.id)
            CurrentUserSession.OnSignedOut -> canRemoveRouteFromGalmeliaPl(null)
        }
    }

    /**
     * Same table as canChangeRouteVisibility, but it accepts a null id, which the guard turns into
     * a refusal for every type.
     */
    fun canRemoveRouteFromGalmeliaPl(userId: Int?): Boolean {
        val userOwnsRoute = userId != null && owner?.id == userId
        return when (routeType) {
            is RouteType.RecordedLocal -> false
            is RouteType.RecordedSent -> userOwnsRoute
            is RouteType.SavedFromFile -> false
            is RouteType.SavedFromOfflineMap -> false
            is RouteType.MapAttachment -> false
            is RouteType.SavedFromGalmelia -> userOwnsRoute
            is RouteType.LoadedFromFile -> false
            is RouteType.SavedFromRoutePlanner -> false
            is RouteType.LoadedFromRoutePlanner -> false
            is RouteType.Online -> userOwnsRoute
        }
    }

    /**
     * Only server-side types can be shared, and only while isPublic. This table matches
     * canBeVisitedOnGalmeliaPL, so a change to one likely belongs in both.
     */
    fun canBeShared(): Boolean {
        return when (routeType) {
            is RouteType.RecordedLocal -> false
            is RouteType.RecordedSent -> isPublic
            is RouteType.SavedFromFile -> false
            is RouteType.SavedFromOfflineMap -> false
            is RouteType.MapAttachment -> false
            is RouteType.SavedFromGalmelia -> isPublic
            is RouteType.LoadedFromFile -> false
            is RouteType.SavedFromRoutePlanner -> false
            is RouteType.LoadedFromRoutePlanner -> false
            is RouteType.Online -> isPublic
        }
    }

    /**
     * Depends only on the route type and isPublic, never on the user; for example, a private
     * Online route gives false for anyone.
     */
    fun canBeVisitedOnGalmeliaPL(): Boolean {
        return when (routeType) {
            is RouteType.RecordedLocal -> false
            is RouteType.RecordedSent -> isPublic
            is RouteType.SavedFromFile -> false
            is RouteType.SavedFromOfflineMap -> false
            is RouteType.MapAttachment -> false
            is RouteType.SavedFromGalmelia -> isPublic
            is RouteType.LoadedFromFile -> false
            is RouteType.SavedFromRoutePlanner -> false
            is RouteType.LoadedFromRoutePlanner -> false
            is RouteType.Online -> isPublic
        }
    }
}
