package pl.norririo.galmelia.core

/** Addresses of the app's backend endpoints, built from a path relative to each API's base. */
object ConstantUrls {
    private const val GALMELIA_V3 = "https://www.app.example/v3/"
    private const val GALMELIA_V2_LEGACY = "https://www.app.example/v2/"
    private const val SERVICES = "https://services.backend.example/app/"

    fun galmeliaV3Url(path: String) = GALMELIA_V3 + path

    fun galmeliaV2LegacyUrl(path: String) = GALMELIA_V2_LEGACY + path

    fun serviceUrl(path: String) = SERVICES + path

    fun productionServiceUrl(path: String) = SERVICES + path
}
