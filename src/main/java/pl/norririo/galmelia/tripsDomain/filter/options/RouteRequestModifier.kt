/*
 * Describes route-search filters as serializable values that each write one part of a query into a
 * RouteRequestBuilder. Callers call applyTo to set the builder fields a modifier owns, or
 * cancelFrom to reset those same fields to null, false or the default sort. Each subclass touches
 * the same setters in both methods. The exception is Activity.applyTo, which writes only for a
 * single-type suggestion. modifierType groups subclasses into slots, and four position kinds share
 * POSITION. containsDefaultValues reports whether a modifier holds the neutral setting.
 */
package pl.norririo.galmelia.tripsDomain.filter.options

import java.io.Serializable

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.units.distance.kilometers
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypeSuggestion
import pl.norririo.galmelia.tripsDomain.filter.RadiusFilter
import pl.norririo.galmelia.tripsDomain.filter.RouteSort
import pl.norririo.galmelia.tripsDomain.request.RouteRequestBuilder

sealed class RouteRequestModifier : Serializable {

    abstract val modifierType: ModifierType
    /**
     * Stays false for subclasses that do not override it (Bounds, UserPosition, RingRadius,
     * CustomRadius), so position modifiers never report default values.
     */
    open val containsDefaultValues: Boolean = false

    /**
     * Names the filter slot a modifier fills; the base equals and hashCode below are keyed on it.
     */
    enum class ModifierType {
        POSITION,
        ACTIVITY,
        RATING,
        DISTANCE,
        LOOP,
        SORT,
        GALMELIA_RECOMMENDED,
        OFFICIAL_TRAIL,
    }

    class Bounds(bounds: MapBounds) : RouteRequestModifier() {

        /**
         * The four corner coordinates are copied at construction, and the MapBounds argument
         * itself is not kept.
         */
        private val southWestLat = bounds.southWestLatLngAlt.latitude
        private val southWestLng = bounds.southWestLatLngAlt.longitude
        private val northEastLat = bounds.northEastLatLngAlt.latitude
        private val northEastLng = bounds.northEastLatLngAlt.longitude

        private val minDistanceToSearch = .07

        // Bounds narrower than the minimum search span are widened evenly on each side
        private val longDistance = northEastLng - southWestLng
        /**
         * Example: corner longitudes 20.00 and 20.03 give a span of 0.03 and a correction of (0.07
         * - 0.03) / 2 = 0.02, so the longitudes become 19.98 and 20.05. A span of 0.07 or more
         * gives a correction of zero or less, and nothing changes.
         */
        private val distanceCorrection = (minDistanceToSearch - longDistance) / 2.0
        private val shouldBeCorrected = distanceCorrection > 0.0

        /**
         * Latitudes are shifted by the correction derived from the longitude span alone; the
         * latitude span itself is never checked.
         */
        private fun getSouthWestLatCorrected(): Double {
            return if (shouldBeCorrected) {
                southWestLat - distanceCorrection
            } else {
                southWestLat
            }
        }

        private fun getNorthEastLatCorrected(): Double {
            return if (shouldBeCorrected) {
                northEastLat + distanceCorrection
            } else {
                northEastLat
            }
        }

        private fun getSouthWestLngCorrected(): Double {
            return if (shouldBeCorrected) {
                southWestLng - distanceCorrection
            } else {
                southWestLng
            }
        }

        private fun getNorthEastLngCorrected(): Double {
            return if (shouldBeCorrected) {
                northEastLng + distanceCorrection
            } else {
                northEastLng
            }
        }

        override val modifierType: ModifierType = ModifierType.POSITION

        /**
         * Builds a new MapBounds from the corrected corners on every read; this is the value
         * applyTo sends.
         */
        val mapBounds: MapBounds
            get() = MapBounds(
                LatLngAlt.create(getSouthWestLatCorrected(), getSouthWestLngCorrected()),
                LatLngAlt.create(getNorthEastLatCorrected(), getNorthEastLngCorrected())
            )

        override fun cancelFrom(builder: RouteRequestBuilder) {
            builder.setMapBounds(null)
        }

        override fun applyTo(builder: RouteRequestBuilder) {
            builder.setMapBounds(mapBounds)
        }
    }

    data class UserPosition(
        val radiusFilter: RadiusFilter,
    ) : RouteRequestModifier() {
        override val modifierType: ModifierType = ModifierType.POSITION

        override fun cancelFrom(builder: RouteRequestBuilder) {
            builder.setRadiusFilter(null)
        }

        override fun applyTo(builder: RouteRequestBuilder) {
            builder.setRadiusFilter(radiusFilter)
        }
    }

    data class OfficialTrail(
        val officialTrail: Boolean
    ) : RouteRequestModifier() {
        /**
         * True when the flag is off, which matches the false value cancelFrom writes.
         */
        override val containsDefaultValues: Boolean = officialTrail.not()

        override val modifierType: ModifierType = ModifierType.OFFICIAL_TRAIL
        override fun cancelFrom(builder: RouteRequestBuilder) {
            builder.setOfficialTrail(false)
        }

        override fun applyTo(builder: RouteRequestBuilder) {
            builder.setOfficialTrail(officialTrail)
        }
    }

    data class SortType(
        val routeSort: RouteSort,
    ) : RouteRequestModifier() {
        /**
         * Only RouteSort.Default counts as default, the same sort cancelFrom restores.
         */
        override val containsDefaultValues: Boolean
            get() = routeSort is RouteSort.Default
        override val modifierType: ModifierType = ModifierType.SORT

        override fun cancelFrom(builder: RouteRequestBuilder) {
            builder.setRouteSort(RouteSort.Default)
        }

        override fun applyTo(builder: RouteRequestBuilder) {
            builder.setRouteSort(routeSort)
        }
    }

    data class GalmeliaRecommended(
        val galmeliaRecommended: Boolean
    ) : RouteRequestModifier() {
        override fun cancelFrom(builder: RouteRequestBuilder) {
            builder.setGalmeliaRecommended(false)
        }

        override fun applyTo(builder: RouteRequestBuilder) {
            builder.setGalmeliaRecommended(galmeliaRecommended)
        }

        override val modifierType: ModifierType = ModifierType.GALMELIA_RECOMMENDED
        /**
         * As with OfficialTrail, an unset flag is the default and matches what cancelFrom writes.
         */
        override val containsDefaultValues: Boolean = galmeliaRecommended.not()
    }

    data class Activity(
        val suggestion: ActivityTypeSuggestion
    ) : RouteRequestModifier() {
        override val containsDefaultValues: Boolean
            get() = suggestion is ActivityTypeSuggestion.AnyType

        override val modifierType: ModifierType = ModifierType.ACTIVITY
        override fun cancelFrom(builder: RouteRequestBuilder) {
            builder.setActivityType(null)
        }

        override fun applyTo(builder: RouteRequestBuilder) {
            // Only a OneType suggestion writes a value. For AnyType or any other kind, the
            // builder's activity type is left as it was, so clearing it takes cancelFrom.
            if (suggestion is ActivityTypeSuggestion.OneType) {
                builder.setActivityType(suggestion.activityType)
            }
        }
    }

    data class MinimumStarCount(
        val count: Int
    ) : RouteRequestModifier() {
        /**
         * A count of zero or below counts as default, yet applyTo still passes that count through
         * unchanged.
         */
        override val containsDefaultValues: Boolean
            get() = count <= 0
        override val modifierType: ModifierType = ModifierType.RATING
        override fun cancelFrom(builder: RouteRequestBuilder) {
            builder.setScore(null)
        }

        override fun applyTo(builder: RouteRequestBuilder) {
            builder.setScore(count)
        }
    }

    data class Distance(
        val fromKm: Double,
        val toKm: Double
    ) : RouteRequestModifier() {
        override val modifierType: ModifierType = ModifierType.DISTANCE
        /**
         * Default only for exactly 0 to 100 km, compared as converted doubles with ==; for
         * example, 0 to 99.9 km is not default.
         */
        override val containsDefaultValues: Boolean
            get() = from.inKilometers == 0.0 && to.inKilometers == 100.0
        /**
         * Converted from the raw kilometre values on each read; these Distance values are what the
         * builder receives.
         */
        val from: pl.norririo.library.units.distance.Distance
            get() = fromKm.kilometers
        val to: pl.norririo.library.units.distance.Distance
            get() = toKm.kilometers
        override fun cancelFrom(builder: RouteRequestBuilder) {
            builder.setDistanceFrom(null)
            builder.setDistanceTo(null)
        }

        override fun applyTo(builder: RouteRequestBuilder) {
            builder.setDistanceFrom(from)
            builder.setDistanceTo(to)
        }
    }

    data class Loop(
        val loopOnly: Boolean
    ) : RouteRequestModifier() {
        override val containsDefaultValues: Boolean = !loopOnly
        override val modifierType: ModifierType = ModifierType.LOOP
        override fun cancelFrom(builder: RouteRequestBuilder) {
            builder.setLoop(false)
        }

        override fun applyTo(builder: RouteRequestBuilder) {
            builder.setLoop(loopOnly)
        }
    }

    /**
     * Describes a ring: the maximum distance goes into a RadiusFilter around the stored position,
     * the minimum is set separately as the radius minimum, and name becomes the query.
     */
    data class RingRadius(
        private val positionLat: Double,
        private val positionLon: Double,
        val distanceMinKm: Double,
        val distanceMaxKm: Double,
        val name: String?
    ) : RouteRequestModifier() {

        override val modifierType: ModifierType = ModifierType.POSITION
        override fun cancelFrom(builder: RouteRequestBuilder) {
            // Clears every field that applyTo sets, so an earlier ring leaves no minimum or query
            // behind.
            builder.setRadiusFilter(null)
            builder.setRadiusMin(null)
            builder.setQuery(null)
        }

        override fun applyTo(builder: RouteRequestBuilder) {
            builder.setRadiusFilter(
                RadiusFilter(
                    distanceMaxKm,
                    positionLat,
                    positionLon,
                )
            )
            builder.setRadiusMin(distanceMinKm.kilometers)
            builder.setQuery(name)
        }
    }

    data class CustomRadius(
        private val radiusFilter: RadiusFilter,
        val name: String?
    ) : RouteRequestModifier() {
        override val modifierType: ModifierType = ModifierType.POSITION
        /**
         * Clears only the radius filter and query. Any radius minimum on the builder is left
         * untouched, and applyTo never sets one either.
         */
        override fun cancelFrom(builder: RouteRequestBuilder) {
            builder.setRadiusFilter(null)
            builder.setQuery(null)
        }

        override fun applyTo(builder: RouteRequestBuilder) {
            builder.setRadiusFilter(radiusFilter)
            builder.setQuery(name)
        }
        /**
         * Exposes the radius of the wrapped filter, which is itself private.
         */
        val maxDistance: pl.norririo.library.units.distance.Distance
            get() = radiusFilter.radius
    }

    /**
     * Both builder methods are internal, so only code in this module drives the builder through
     * modifiers.
     */
    internal abstract fun cancelFrom(builder: RouteRequestBuilder)

    internal abstract fun applyTo(builder: RouteRequestBuilder)

    override fun equals(other: Any?): Boolean {
        // Equal when the other object is a modifier with the same modifierType, so two Bounds with
        // different corners compare equal. Data-class subclasses generate their own equals and
        // hashCode from constructor properties, because this override is not final. So this rule
        // reaches Bounds only.
        return ((other as? RouteRequestModifier)?.modifierType ?: null) == modifierType
    }

    override fun hashCode(): Int {
        // Hashes by type alone, consistent with the equals above.
        return modifierType.hashCode()
    }
}
