package pl.norririo.library.coroutinePermission.location

/**
 * The location access the app holds: precise, approximate or none.
 */
enum class LocationPermission {
    FINE,
    COARSE,
    NONE
}
