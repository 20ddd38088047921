package pl.norririo.galmelia.wayPointsRepository.wayPoints.repository

/** The user's points; the category repository asks it to reload them after a category goes. */
interface UserPointRepository {
    suspend fun reloadUserPoints()
}
