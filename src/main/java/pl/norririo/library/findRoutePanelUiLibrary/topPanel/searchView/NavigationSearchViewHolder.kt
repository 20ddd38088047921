/*
 * Fills one search result row with a title, an optional subtitle and an optional icon. For results
 * that have a position, it also shows the distance from the last cached device location and an
 * arrow pointing toward the result. bind runs each time a recycled row is reused, so every view it
 * touches is set or reset on both branches. The distance and angle come from getDistanceAndAngle,
 * which combines getLastCachedPosition with the bearing extension. If either the position or the
 * location is missing, the distance views are hidden.
 */
package pl.norririo.library.findRoutePanelUiLibrary.topPanel.searchView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.findRoutePanelUiLibrary.R
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultRow
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.searchLibrary.result.Positionable
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.setTopPadding
import pl.norririo.library.viewUtilsLibrary.showView

class NavigationSearchViewHolder(itemView: View) : BaseViewHolder<SearchResultRow>(itemView) {

    private val searchResultName = itemView.findViewById<TextView>(R.id.row_search_result_name)
    private val searchResultSubtitle =
        itemView.findViewById<TextView>(R.id.row_search_result_subtitle)
    private val icon = itemView.findViewById<ImageView>(R.id.row_search_result_icon)
    private val navigationDistanceText =
        itemView.findViewById<TextView>(R.id.row_navigation_search_distance_value)
    private val navigationDistanceArrow =
        itemView.findViewById<ImageView>(R.id.row_navigation_search_distance_arrow)

    override fun bind(position: Int, entity: SearchResultRow) = itemView.run {
        val searchResult = entity.searchResult
        //name
        val searchResultTitle = searchResult.hintText
        searchResultName.text = searchResultTitle.getText(this@run.context)
        //icon
        icon.setImageDrawable(null)
        searchResult.icon?.let {
            it.loadInto(icon)
        }
        //subtitle
        val searchResultSubtitleText = searchResult.subtitleText
        if (searchResultSubtitleText != null) {
            searchResultSubtitle.showView()
            searchResultSubtitle.text = searchResultSubtitleText.getText(this@run.context)
            // Extra top padding separates the title from the subtitle. The else branch resets it
            // to 0, because the row may be reused.
            searchResultName.setTopPadding(itemView.context.dip(4))
        } else {
            searchResultName.setTopPadding(0)
            searchResultSubtitle.hideView()
        }
        //navigation compass, distance
        getDistanceAndAngle(searchResult)?.let { pair ->
            val distance = pair.first
            val angle = pair.second
            navigationDistanceArrow.showView()
            navigationDistanceText.showView()
            navigationDistanceText.text = distance.toStringKmMetres()
            // angle is counter-clockwise, while View rotation is clockwise. Subtracting it from
            // 360 restores the compass bearing. For example, a target due east gives a bearing of
            // 90, so angle is 270 and rotation is 90.
            navigationDistanceArrow.rotation = 360f - angle
        } ?: run {
            navigationDistanceArrow.hideView()
            navigationDistanceText.hideView()
        }
    }

    fun getDistanceAndAngle(searchResult: SearchResult): Pair<Distance, Float>? {
        // Only results that implement Positionable carry a position. For any other result the
        // distance views stay hidden.
        if (searchResult !is Positionable) return null
        val searchResultPosition = searchResult.position
        // If there is no successful cached location, the method returns null and the row hides its
        // distance and arrow.
        val currentPosition = getLastCachedPosition() ?: return null
        val distance = currentPosition.distanceToPoint(searchResultPosition)
        val directAngle = currentPosition.angleFromCoordinate(searchResultPosition)

        return distance to directAngle.toFloat()
    }

    // Bearing from this point to [position] in degrees, measured counter-clockwise from north
    fun LatLng.angleFromCoordinate(position: LatLng): Double {
        val startLatitude = Math.toRadians(latitude)
        val endLatitude = Math.toRadians(position.latitude)
        val longitudeDelta = Math.toRadians(position.longitude - longitude)
        val bearing = Math.toDegrees(
            Math.atan2(
                Math.sin(longitudeDelta) * Math.cos(endLatitude),
                Math.cos(startLatitude) * Math.sin(endLatitude) -
                        Math.sin(startLatitude) * Math.cos(endLatitude) * Math.cos(longitudeDelta)
            )
        )
        // atan2 gives a value in (-180, 180]. Adding 360 and taking the remainder moves it into
        // [0, 360), and the subtraction then flips the direction. For example, west gives -90,
        // which becomes 270 and then 90.
        return 360 - (bearing + 360) % 360
    }

    fun LatLngAlt.angleToPoint2(point: LatLngAlt): Double {
        // This treats the coordinates as flat, using longitude as x and latitude as y. It gives
        // the angle of the direction from point to this receiver, measured clockwise from north.
        // For example, a receiver due east of point gives 90.
        val angle = Math.atan2(longitude - point.longitude, latitude - point.latitude) * 180 / Math.PI
        return (angle + 360) % 360
    }

    private fun getLastCachedPosition(): LatLngAlt? {
        // Any location state other than Success becomes null.
        val location = getLastCachedLocation() as? LocationState.Success
        return location?.location?.let { LatLngAlt.create(it.latitude, it.longitude) }
    }

}
