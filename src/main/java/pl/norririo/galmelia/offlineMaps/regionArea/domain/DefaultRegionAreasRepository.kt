/*
 * Loads the offline-map regions from RegionRepository and joins them with stored geometry from
 * AreaRepository and download records from RegionAreaDbFacade. It turns them into a
 * RegionAreasState and publishes that state through a shared flow that replays the latest value.
 * Loads cache the last response in offlineMapsDTO, which getAreasState reuses until
 * invalidateCache clears it. Downloads go through AreaDownloader and removals through
 * RemoveAreaTiles. After each download emission and each finished removal the state is reloaded
 * silently, so observers see fresh download and update flags.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.domain

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.getError
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import pl.norririo.library.architecture.disptacher.DispatcherProvider.IO
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.toHttpError
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.offlineMaps.area.AreaRepository
import pl.norririo.galmelia.offlineMaps.area.model.Area
import pl.norririo.galmelia.offlineMaps.download.AreaDownloader
import pl.norririo.galmelia.offlineMaps.download.FileRegionFacade
import pl.norririo.galmelia.offlineMaps.regionArea.domain.remove.RemoveAreaTiles
import pl.norririo.galmelia.offlineMaps.regions.RegionAreaDbFacade
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.offlineMaps.regions.RegionRepository
import pl.norririo.galmelia.offlineMaps.regions.model.OfflineMapsDTO
import pl.norririo.galmelia.offlineMaps.regions.model.RegionStatus
import pl.norririo.galmelia.offlineMaps.regions.model.SubregionDTO

internal class DefaultRegionAreasRepository(
	private val areaRepository: AreaRepository,
	private val regionRepository: RegionRepository,
	private val regionAreaDbFacade: RegionAreaDbFacade,
	private val fileRegionFacade: FileRegionFacade,
	private val logger: GalmeliaLogger,
	private val currentUserStorage: CurrentUserStorage,
	private val areaDownloader: AreaDownloader,
) : RegionAreasRepository {

	/** Regions are kept per user; with nobody signed in, under user id 0. */
	private val userId get() = currentUserStorage.currentUserSession.userIdOrNull ?: 0

	/**
	 * Every fetch in loadAreasState overwrites this, even with null after a failure. A cached null
	 * makes getAreasState fetch again.
	 */
	private var offlineMapsDTO: OfflineMapsDTO? = null
	/**
	 * With replay = 1 and DROP_OLDEST, emit never suspends, and a new collector at once gets the
	 * latest result, success or error.
	 */
	internal val areaStateChannel =
		MutableSharedFlow<Result<RegionAreasState, HttpError>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

	/**
	 * withContext waits for the coroutines launched inside loadAreasState, so the load and its
	 * emission finish before the collector subscribes. The first replayed value is therefore the
	 * fresh result.
	 */
	override fun observeAreasState(): Flow<Result<RegionAreasState, HttpError>> =
		areaStateChannel.onStart { loadAreasState() }

	/**
	 * The returned result is the same value that is emitted to observers.
	 */
	override suspend fun reloadAreasState(): Result<RegionAreasState, HttpError> {
		return loadAreasState()
	}

	internal suspend fun loadAreasState(): Result<RegionAreasState, HttpError> {
		return withContext(IO) {
			val regionsResult = regionRepository.getRegions()
			val response = regionsResult.component1()
			offlineMapsDTO = response
			if (response == null) {
				// If the repository yields neither a value nor an error, a generic Unknown error
				// is used.
				val httpError = (regionsResult.getError() ?: HttpError.Unknown(IllegalStateException()))
					.let(::Err)

				logger.sendError("VectorTiles", httpError.error)
				// This child is joined before withContext returns, so the emission has happened by
				// the time the caller gets the result.
				launch(IO) {
					areaStateChannel.emit(httpError)
				}
				return@withContext httpError
			}

			val state = convertRegionsResponse(response)

			// convertRegionsResponse returns null on any exception, and that null is reported as
			// an Unknown error.
			val result = state?.let(::Ok)
				?: Err(HttpError.Unknown(IllegalStateException()))

			launch(IO) {
				areaStateChannel.emit(result)
			}

			return@withContext result
		}
	}

	/**
	 * Follows the same path as loadAreasState, but every failure is ignored: nothing is logged or
	 * emitted, and observers keep the last state. A failed fetch leaves the cache untouched.
	 */
	private suspend fun loadAreasStateSilently() {
		withContext(IO) {
			val response = regionRepository.getRegions().component1() ?: return@withContext
			offlineMapsDTO = response
			val state = convertRegionsResponse(response) ?: return@withContext
			launch(IO) {
				areaStateChannel.emit(Ok(state))
			}
		}
	}

	override suspend fun getAreasState(): Result<RegionAreasState, HttpError> {
		return withContext(IO) {
			runCatching {
				// The !! turns a missing response or a failed conversion into a
				// NullPointerException. runCatching catches it and maps it with toHttpError, or
				// wraps it in Unknown.
				val response = offlineMapsDTO ?: regionRepository.getRegions().component1()!!
				convertRegionsResponse(response)!!
			}
				.map(::Ok)
				.getOrElse { Err(it.toHttpError() ?: HttpError.Unknown(it)) }
		}
	}

	override suspend fun removeArea(regionArea: RegionArea) {
		// Tile files are removed first, then the database record. The silent reload then clears
		// the downloaded flag for observers.
		RemoveAreaTiles(fileRegionFacade, regionAreaDbFacade).removeArea(regionArea.id, userId)
		regionAreaDbFacade.removeArea(regionArea, userId)

		loadAreasStateSilently()
	}

	override suspend fun downloadArea(regionArea: RegionArea): Flow<RegionDownloadResult> {
		// Country entries carry no tiles package of their own, so they fail at once. All other
		// kinds ask the server for their claim status.
		val result = when (regionArea) {
			is RegionArea.Country -> Err(HttpError.Unknown(IllegalStateException()))
			is RegionArea.OneProvinceCountry -> isClaimedArea(areaId = regionArea.tilesPackage.tileId)
			is RegionArea.Province -> isClaimedArea(areaId = regionArea.tilesPackage.tileId)
			is DownloadableRegionArea.DownloadableCountry -> Err(HttpError.Unknown(IllegalStateException()))
			is DownloadableRegionArea.DownloadableOneProvinceCountry -> isClaimedArea(
				areaId = regionArea.tilesPackage.tileId
			)

			is DownloadableRegionArea.DownloadableProvince -> isClaimedArea(areaId = regionArea.tilesPackage.tileId)
		}

		// On success the claim flag is true if the area is already claimed, otherwise it is
		// canBeClaimed. Example: isClaimed false and canBeClaimed true gives true. Every emitted
		// download result triggers a silent reload.
		return when (result) {
			is Ok -> areaDownloader.downloadArea(
				regionArea,
				with(result.value) { if (isClaimed) isClaimed else canBeClaimed },
			)
				.onEach { loadAreasStateSilently() }

			is Err -> result.error
				.also { logger.sendError("VectorTiles", it) }
				.let(RegionDownloadResult::Failure)
				.let(::flowOf)
		}
	}

	override suspend fun downloadAreas(
		regionAreas: List<RegionArea>,
	): List<Pair<RegionId, Flow<RegionDownloadResult>>> {
		// Countries add no id, so the status request covers only entries that have tiles.
		val ids: List<TileId> = regionAreas.mapNotNull {
			when (it) {
				is RegionArea.Country -> null
				is RegionArea.OneProvinceCountry -> it.tilesPackage.tileId
				is RegionArea.Province -> it.tilesPackage.tileId
				is DownloadableRegionArea.DownloadableCountry -> null
				is DownloadableRegionArea.DownloadableOneProvinceCountry -> it.tilesPackage.tileId
				is DownloadableRegionArea.DownloadableProvince -> it.tilesPackage.tileId
			}
		}

		val result = regionRepository.getRegionsStatus(ids)
		// Country entries get shouldBeClaimed = true without a status lookup. When the status call
		// fails, the error is logged once and every entry gets its own one-item Failure flow with
		// that error.
		return when (result) {
			is Ok -> result.value.let { response ->
				regionAreas.map { regionArea: RegionArea ->
					val shouldBeClaimed: Boolean = when (regionArea) {
						is RegionArea.Country -> true
						is RegionArea.OneProvinceCountry ->
							response.shouldBeClaimed(regionArea.tilesPackage.tileId)

						is RegionArea.Province ->
							response.shouldBeClaimed(regionArea.tilesPackage.tileId)

						is DownloadableRegionArea.DownloadableCountry -> true
						is DownloadableRegionArea.DownloadableOneProvinceCountry ->
							response.shouldBeClaimed(regionArea.tilesPackage.tileId)

						is DownloadableRegionArea.DownloadableProvince ->
							response.shouldBeClaimed(regionArea.tilesPackage.tileId)
					}

					regionArea.id to areaDownloader
						.downloadArea(regionArea, shouldBeClaimed)
						.onEach { loadAreasStateSilently() }
				}
			}

			is Err -> {
				val err = result.error
				logger.sendError("VectorTiles", err)
				return regionAreas.map {
					val flow = RegionDownloadResult.Failure(err)
						.let(::flowOf)

					it.id to flow
				}
			}
		}
	}


	/**
	 * @return Either successful result as Ok<RegionStatus> or HttpError as Err<HttpError>
	 */
	override suspend fun isClaimedArea(areaId: TileId): Result<RegionStatus, HttpError> {
		// The claim check always runs on the IO dispatcher.
		return withContext(IO) {
			regionRepository.isClaimedRegion(areaId)
		}
	}

	/**
	 * Builds one area per top-level region. A region with its own tiles becomes a
	 * OneProvinceCountryArea, and one without becomes a CountryArea holding its provinces. Any
	 * exception here makes the whole result null, including a missing country geometry hit by !!.
	 */
	private suspend fun convertRegionsResponse(
		response: OfflineMapsDTO
	): RegionAreasState? = try {
		val userStats = response.userOfflineMapsState?.let {
			UserStats(it.freeClaimsLeft, it.freeClaimsUsed)
		}

		val areas = areaRepository.getAllAreas()

		response
			.regions
			.map {
				// Top-level regions are keyed with the Country type and subregions with the
				// Province type. The same numeric id under the two types gives two different keys,
				// both in the database and in area lookups.
				val regionId = RegionId(id = it.id, type = RegionType.Country)

				val regionTiles: TilesPackage? = it.tiles?.run {
					TilesPackage(
						tileId = TileId(it.tiles.areaId),
						downloadLink = it.tiles.downloadLink,
						version = it.tiles.version,
						size = it.tiles.size,
						wasClaimed = it.tiles.wasClaimed,
					)
				}

				// A country with tiles counts as downloaded when its own record exists. Without
				// tiles it counts only if all its provinces are downloaded, and a country with no
				// provinces counts as downloaded because all is true on an empty list.
				val isDownloaded = it.tiles?.run { regionAreaDbFacade.isDownloaded(regionId, userId) }
					?: it.regions.all {
						regionAreaDbFacade.isDownloaded(
							RegionId(
								it.id,
								type = RegionType.Province
							),
							userId
						)
					}

				val iconUrl = it.icon?.let { Photo.Url(url = it) }

				val subregions: List<ProvinceArea?> = it
					.regions
					.map {
						val key = RegionId(it.id, type = RegionType.Province)

						// The stored area is matched by typed RegionId. Only the first match is
						// used.
						val subregionArea: Area? = areas.firstOrNull { it.regionId == key }
						val subregionGeoJson: String? = subregionArea?.geojson
						val subregionMapBounds: MapBounds? = subregionArea?.mapBounds

						val isSubregionDownloaded = regionAreaDbFacade.isDownloaded(key, userId)
						// A province without stored geojson or bounds is dropped from the list.
						if (subregionGeoJson != null && subregionMapBounds != null) {
							// An update is available only if the province is downloaded and its
							// saved version is below the server version. Example: saved 3 and
							// server 5 gives true. When the province is not downloaded,
							// savedVersion is not called.
							it.toProvinceArea(
								subregionGeoJson,
								isSubregionDownloaded,
								isSubregionDownloaded && savedVersion(key) < it.tiles.version,
								subregionMapBounds,
								iconUrl
							)
						} else {
							null
						}
					}

				val subregionsFiltered = subregions.filterNotNull()

				val countryArea = areas.firstOrNull { it.regionId == regionId }

				if (regionTiles != null) {
					OneProvinceCountryArea(
						regionId,
						it.name,
						countryArea?.geojson!!,
						countryArea.mapBounds,
						isDownloaded,
						isDownloaded && savedVersion(regionId) < regionTiles.version,
						regionTiles,
						iconUrl
					)
				} else {
					// The country shows an update when any kept province has one.
					CountryArea(
						regionId,
						it.name,
						countryArea?.geojson!!,
						countryArea.mapBounds,
						isDownloaded,
						subregionsFiltered.any { province -> province.updateAvailable },
						subregionsFiltered,
						iconUrl
					)
				}
			}
			.let { RegionAreasState(userStats, regionAreas = it) }
	} catch (th: Throwable) {
		// The error is printed to standard error, not sent through the logger.
		th.printStackTrace()
        null
	}

	/** The tiles version kept on the device; 0 when the region is not downloaded. */
	private suspend fun savedVersion(id: RegionId): Int =
		regionAreaDbFacade.getRegion(id.rawValue.toLong(), id.regionType.regionTypeId, userId)?.region?.timestamp ?: 0

	/**
	 * Only the cache is cleared; nothing is emitted. The next getAreasState fetches the regions
	 * again.
	 */
	override suspend fun invalidateCache() {
		offlineMapsDTO = null
	}

	/**
	 * Builds the province key with the Province type, matching the keys used for lookups in
	 * convertRegionsResponse, and copies the subregion's tiles into a TilesPackage.
	 */
	private fun SubregionDTO.toProvinceArea(
		geojson: String,
		isDownloaded: Boolean,
		updateAvailable: Boolean,
		mapBounds: MapBounds,
		icon: Photo?
	) = ProvinceArea(
		RegionId(
			id = id,
			type = RegionType.Province
		),
		name,
		geojson,
		isDownloaded,
		updateAvailable,
		mapBounds,
		tilesPackage = TilesPackage(
			tileId = TileId(tiles.areaId),
			downloadLink = tiles.downloadLink,
			version = tiles.version,
			size = tiles.size,
			wasClaimed = tiles.wasClaimed,
		),
		icon
	)

}
