/*
 * label turns each modifier kind into chip text, taken from resources or from the modifier's own
 * values. It returns null for the sort type and for any activity suggestion that is not a single
 * type. fromGalmeliaFilter wraps that text in a closable chip, or returns no view. The
 * more-filters chip is built once with the factory's context, while modifier chips use the context
 * passed with each call.
 */
package pl.norririo.galmelia.userMap.search.chip

import android.content.Context
import android.view.View
import com.google.android.material.chip.Chip
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypeSuggestion
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier

/**
 * Builds the chips under the map's search field: one per applied search modifier (closing it
 * removes the modifier) and the "more filters" action chip.
 */
class RequestModifierChipFactory(private val context: Context) {

    /**
     * Built eagerly when the factory is created; every read returns this same chip instance.
     */
    val moreFiltersActionChip: Chip = Chip(context).apply {
        text = context.getString(R.string.more_filters)
    }

    /** No chip for a missing modifier or one that holds only default values. */
    fun fromGalmeliaFilter(
        modifier: RouteRequestModifier?,
        context: Context,
        onRemove: (RouteRequestModifier) -> Unit,
    ): View? {
        // Both checks run before label, so a modifier with only default values never gets a chip,
        // even when it has a label.
        if (modifier == null || modifier.containsDefaultValues) return null
        val label = label(modifier, context) ?: return null
        return Chip(context).apply {
            text = label
            isCloseIconVisible = true
            // The callback receives the same modifier instance, so the caller removes exactly the
            // modifier this chip shows.
            setOnCloseIconClickListener { onRemove(modifier) }
        }
    }

    /**
     * Distance truncates kilometres: fromKm 2.7 and toKm 10.2 give "2-10 km"; a star count of 4
     * gives "★ 4+". Ring and custom radii use their own name when it is set, else the in-area
     * text.
     */
    private fun label(modifier: RouteRequestModifier, context: Context): String? = when (modifier) {
        is RouteRequestModifier.Activity ->
            (modifier.suggestion as? ActivityTypeSuggestion.OneType)?.let { context.getString(it.activityType.textRes) }
        is RouteRequestModifier.MinimumStarCount -> "★ ${modifier.count}+"
        is RouteRequestModifier.Distance -> "${modifier.fromKm.toInt()}-${modifier.toKm.toInt()} km"
        is RouteRequestModifier.Loop -> context.getString(R.string.only_loops)
        is RouteRequestModifier.OfficialTrail -> context.getString(R.string.official_trail)
        is RouteRequestModifier.GalmeliaRecommended -> context.getString(R.string.local_galmelia_galmelia_recommends)
        is RouteRequestModifier.Bounds -> context.getString(R.string.in_the_area)
        is RouteRequestModifier.RingRadius -> modifier.name ?: context.getString(R.string.in_the_area)
        is RouteRequestModifier.CustomRadius -> modifier.name ?: context.getString(R.string.in_the_area)
        is RouteRequestModifier.UserPosition -> context.getString(R.string.discover_routes_nearby)
        is RouteRequestModifier.SortType -> null
    }
}
