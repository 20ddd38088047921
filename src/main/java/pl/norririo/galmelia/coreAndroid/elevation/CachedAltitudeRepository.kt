/*
 * Tries the local tile first without locking. On a miss it takes one mutex shared by all
 * positions, checks again, then downloads the tile, saves it and reads the altitude again. Any
 * failure along the way (a failed download, or a save that throws or returns null) is printed and
 * gives null rather than an error.
 */
package pl.norririo.galmelia.coreAndroid.elevation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.core.file.download.FileDownloader
import pl.norririo.galmelia.core.file.download.StreamConnectionResult
import pl.norririo.galmelia.coreAndroid.elevation.hgtCalculator.HgtCalculator
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance

/**
 * Reads altitudes from the HGT tiles kept on the phone; a missing tile is downloaded once from
 * [altitudeApiEndpoint] (as `<name>.hgt`) and kept for later reads.
 */
class CachedAltitudeRepository(
    private val altitudeApiEndpoint: String,
    private val hgtCalculator: HgtCalculator,
    private val altitudeFileDownloader: FileDownloader,
    private val altitudeFileCreator: ElevationFileCreator,
    private val currentUserStorage: CurrentUserStorage,
) : AltitudeRepository {

    /**
     * There is one lock for every tile, so downloads of different tiles also wait for each other.
     */
    private val downloadLock = Mutex()

    override suspend fun getAltitude(position: LatLng, onLoading: () -> Unit): Distance? =
        withContext(Dispatchers.IO) {
            hgtCalculator.getElevationFromHgt(position)?.let { return@withContext it }
            downloadLock.withLock {
                // Another call may have fetched the tile while this one waited.
                hgtCalculator.getElevationFromHgt(position)?.let { return@withLock it }
                // Called inside the lock on the IO dispatcher, and only when a download is about
                // to start.
                onLoading()
                val fileName = "${hgtCalculator.getHgtName(position)}.hgt"
                // The user's pro status is sent as the downloader's Pro header.
                val pro = currentUserStorage.currentUserSession.isPro
                when (val result = altitudeFileDownloader.download(altitudeApiEndpoint + fileName, pro)) {
                    is StreamConnectionResult.Success -> {
                        runCatching { altitudeFileCreator.create(fileName, result.inputStream) }
                            .onFailure { it.printStackTrace(System.err) }
                            .getOrNull() ?: return@withLock null
                        // Reads the freshly saved tile; this is null if it still has no value for
                        // the position.
                        hgtCalculator.getElevationFromHgt(position)
                    }
                    is StreamConnectionResult.Failure -> {
                        System.err.println("HGT download of $fileName failed: ${result.throwable.message}")
                        null
                    }
                }
            }
        }
}
