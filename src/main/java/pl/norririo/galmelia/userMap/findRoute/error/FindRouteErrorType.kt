package pl.norririo.galmelia.userMap.findRoute.error

import android.os.Bundle

/** Why a route could not be found or trips not loaded; the error dialog gets it in its bundle. */
enum class FindRouteErrorType {
    NO_INTERNET,
    SERVER_ISSUE,
    COULD_NOT_FIND_ROUTE,
    UNKNOWN;

    fun putToBundle(bundle: Bundle): Bundle = bundle.apply { putString(BUNDLE_KEY, name) }

    companion object {
        private const val BUNDLE_KEY = "find_route_error_type"

        fun fromBundle(bundle: Bundle?): FindRouteErrorType =
            bundle?.getString(BUNDLE_KEY)?.let(::valueOf) ?: UNKNOWN
    }
}
