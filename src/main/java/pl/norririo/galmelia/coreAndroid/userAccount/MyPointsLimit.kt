package pl.norririo.galmelia.coreAndroid.userAccount

import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/** How many places a user without PRO may keep. */
const val FREE_MY_POINTS_LIMIT = 4

/**
 * A PRO user may always add a place; any other user only while fewer than
 * [FREE_MY_POINTS_LIMIT] are kept.
 */
fun CurrentUserStorage.canAddNewMyPoint(pointsCount: Int): Boolean =
    currentUserSession.isPro || pointsCount < FREE_MY_POINTS_LIMIT
