package pl.norririo.galmelia.recordTrackDomain

/** A recording statistic that is set up before a track starts and released when nobody observes it. */
interface StatisticsController {
    fun initialize()
    fun clear()
}
