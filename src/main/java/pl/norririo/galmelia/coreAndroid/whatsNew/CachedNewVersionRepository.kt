package pl.norririo.galmelia.coreAndroid.whatsNew

/** Keeps the newer version the store reported for the life of the process. */
class CachedNewVersionRepository : NewVersionRepository {
    override var newVersion: String? = null
}
