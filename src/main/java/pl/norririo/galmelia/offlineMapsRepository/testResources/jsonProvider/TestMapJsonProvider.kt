/*
 * Reads the same response files as the Context-based provider, but from the module's assets folder
 * by relative path. It needs no Context, and its extra attachments getter lies outside the shared
 * interface.
 */
package pl.norririo.galmelia.offlineMapsRepository.testResources.jsonProvider

import pl.norririo.galmelia.core.assetsReader.FileJsonReader

object TestMapJsonProvider : MapJsonProvider {

    override fun getMapCountriesPublisherListForPl(): String =
        FileJsonReader.getJson(
            fileName = getPath("list_lang_pl_response"),
        )

    override fun getMapListJsonForPl(): String =
        FileJsonReader.getJson(
            fileName = getPath("maps_pl_response"),
        )

    override fun getCountriesListForPl(): String =
        FileJsonReader.getJson(
            fileName = getPath("countries_pl_response"),
        )

    override fun getPublisherListForPl(): String =
        FileJsonReader.getJson(
            fileName = getPath("publishers_pl_response"),
        )

    fun getOfflineMapAttachements(): String =
        FileJsonReader.getJson(
            fileName = getPath("offline_map_attachements_response")
        )

    /**
     * Turns "maps_pl_response" into "../offlineMapsRepository/src/main/assets/maps_pl_response";
     * the ".." prefix makes the result depend on where relative paths are resolved from.
     */
    private fun getPath(fileName: String): String =
        "../offlineMapsRepository/src/main/assets/${fileName}"
}
