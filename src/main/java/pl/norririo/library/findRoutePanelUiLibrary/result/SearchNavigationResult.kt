/*
 * Defines the special entries a route search list offers besides ordinary search hits: a custom
 * named point, the "select on map" action and the point it picks, and the device location as
 * waiting, found or failed. Each kind supplies the hint text, selected text, icon and query key
 * that SearchResult declares. The kinds that carry a point also expose it through Positionable.
 * Location states become entries through fromLocationState, which gives Found on success and Error
 * for any other state.
 */
package pl.norririo.library.findRoutePanelUiLibrary.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.androidUtilsLibrary.Text
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.findRoutePanelUiLibrary.R
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photoUtilsLibrary.from
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.searchLibrary.result.Positionable
import pl.norririo.library.searchLibrary.result.SearchResult

@Serializable
sealed class SearchNavigationResult : SearchResult() {

    /**
     * Equality and hash rest on queryKey alone. The data class subclasses generate their own
     * equals and hashCode from constructor properties, so this applies to the objects, which all
     * have an empty queryKey. Results of different kinds are never equal (a located "my location"
     * is not the one still waiting for the position, nor "select on the map").
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check keeps kinds that share a query key apart, e.g. SelectFromMap and
        // MyLocation both have "" but are not equal.
        if (other !is SearchNavigationResult || other.javaClass != javaClass) return false

        if (queryKey != other.queryKey) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: equal results share a queryKey and so a hash, while all the "" kinds
        // share one hash, which the contract allows.
        return queryKey.hashCode()
    }

    @Serializable
    data class CustomSearchResult(
        override val position: LatLng,
        val name: String,
        @SerialName("subtitle_text")
        override val subtitleText: Text? = null,
        override val icon: Photo = Photo.Resource.from(R.drawable.find_route_ic_select_on_map)
    ) : SearchNavigationResult(), Positionable {
        /**
         * The name feeds the hint, query key and selected text, so two custom results with the
         * same name share a queryKey, yet the generated equals still tells them apart by position,
         * subtitle and icon.
         */
        override val hintText: Text = Text.String(name)

        override val queryKey: String = name

        override val selectedResultText: Text = Text.String(name)
    }

    @Serializable
    object SelectFromMap : SearchNavigationResult() {
        override val hintText: Text = Text.Resource(pl.norririo.library.translationsLibrary.R.string.select_point)

        override val icon: Photo = Photo.Resource.from(R.drawable.find_route_ic_select_on_map)

        override val queryKey: String = ""

        /**
         * hintText is declared above, so its initializer has already run when this copies it;
         * swapping the two lines would copy null.
         */
        override val selectedResultText: Text = hintText
    }

    @Serializable
    data class SelectedFromMap(
        override val position: LatLng,
        @SerialName("subtitle_text")
        override val subtitleText: Text? = null,
        override val icon: Photo = Photo.Resource.from(R.drawable.find_route_ic_select_on_map)
    ) : SearchNavigationResult(), Positionable {
        override val hintText: Text = Text.Resource(pl.norririo.library.treespotTranslationsLibrary.R.string.point_on_map)

        override val queryKey: String = ""

        /**
         * Same order rule as in SelectFromMap: hintText must be initialized before this line reads
         * it.
         */
        override val selectedResultText: Text = hintText
    }

    sealed class Location : SearchNavigationResult() {
        companion object {
            /**
             * A Success state is turned into Found with its position converted to LatLngAlt; every
             * other state becomes Error, so this path never hands Error a Success.
             */
            fun fromLocationState(locationState: LocationState): Location = when (locationState) {
                is LocationState.Success -> Found(locationState.toLatLngAlt())
                else -> Error(locationState)
            }
        }

        @Serializable
        data class Error(val locationState: LocationState) : Location() {
            /**
             * Constructing Error directly with a Success state throws IllegalArgumentException
             * here, during initialization.
             */
            private val text: Text =
                when (locationState) {
                    LocationState.NoPermission -> Text.Resource(pl.norririo.library.translationsLibrary.R.string.location_permission_denied)
                    LocationState.LocationDisabled -> Text.Resource(pl.norririo.library.translationsLibrary.R.string.location_disabled)
                    LocationState.NoLocation -> Text.Resource(pl.norririo.library.treespotTranslationsLibrary.R.string.msg_location_error)
                    is LocationState.Success -> throw IllegalArgumentException()
                }

            override val hintText: Text = text

            /**
             * Not a constructor property, so it is left out of the generated equals, hashCode and
             * copy. It starts as null, meaning no icon, and can be reassigned later.
             */
            override var icon: Photo? = null

            override val queryKey: String = ""

            override val selectedResultText: Text = text
        }

        @Serializable
        object MyLocation : Location() {
            override val hintText: Text = Text.Resource(pl.norririo.library.translationsLibrary.R.string.my_location)

            override val icon: Photo = Photo.Resource.from(R.drawable.find_route_ic_my_location)

            override val queryKey: String = ""

            /**
             * While the position is pending, the hint reads "my location" but the selected field
             * shows the waiting text; Found switches the selected field to my_location.
             */
            override val selectedResultText: Text =
                Text.Resource(pl.norririo.library.translationsLibrary.R.string.waiting_for_location)
        }

        @Serializable
        data class Found(override val position: LatLngAlt) : Location(), Positionable {
            override val hintText: Text = Text.Resource(pl.norririo.library.translationsLibrary.R.string.my_location)

            override val icon: Photo = Photo.Resource.from(R.drawable.find_route_ic_my_location)

            /**
             * Computed getters with no backing field; they return the same value on every call.
             */
            override val queryKey: String
                get() = ""

            override val selectedResultText: Text
                get() = Text.Resource(pl.norririo.library.translationsLibrary.R.string.my_location)
        }
    }
}
