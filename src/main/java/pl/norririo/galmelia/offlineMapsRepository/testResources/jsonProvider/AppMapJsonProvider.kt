/*
 * Supplies the Polish-language map, country and publisher JSON by reading fixed-name files through
 * FileJsonReader with the given Context. Each getter reads its file again on every call, with
 * nothing cached, and declares IOException.
 */
package pl.norririo.galmelia.offlineMapsRepository.testResources.jsonProvider

import android.content.Context
import java.io.IOException

import pl.norririo.galmelia.core.assetsReader.FileJsonReader

class AppMapJsonProvider(
    private val context: Context
) : MapJsonProvider {

    /**
     * Returns the combined structure that OfflineMapsUpdateController.updateFromJson parses as
     * FullMapInfoStructure to seed storage.
     */
    @Throws(IOException::class)
    override fun getMapCountriesPublisherListForPl(): String =
        FileJsonReader.getJson(
            name = "list_lang_pl_response",
            context = context
        )

    @Throws(IOException::class)
    override fun getMapListJsonForPl(): String =
        FileJsonReader.getJson(
            name = "maps_pl_response",
            context = context
        )

    @Throws(IOException::class)
    override fun getCountriesListForPl(): String =
        FileJsonReader.getJson(
            name = "countries_pl_response",
            context = context
        )

    @Throws(IOException::class)
    override fun getPublisherListForPl(): String =
        FileJsonReader.getJson(
            name = "publishers_pl_response",
            context = context
        )

}
