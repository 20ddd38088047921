/*
 * Turns the route's instructions and attractions into per-update records relative to the user's
 * current location on the route. Both object lists are built once at construction from the route
 * data, the calculator and a per-kind minimum distance for related objects, and every call maps
 * over those same lists. Each process call pairs every object with the user's distance to it and
 * builds a record with an optional expected duration. It then calls updateState, links each record
 * to the records of its related objects, and packs the list with the closest and closest-or-last
 * indices.
 */
package pl.norririo.library.navigationEngine.objectOnRoute

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.locationOnRoute.LocationOnRoute
import pl.norririo.library.navigationEngine.math.NavigationCalculator
import pl.norririo.library.navigationEngine.model.NavigationAttraction
import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.library.navigationEngine.pointOnRoute.attraction.AttractionOnRoute
import pl.norririo.library.navigationEngine.pointOnRoute.attraction.AttractionsOnRoute
import pl.norririo.library.navigationEngine.pointOnRoute.instruction.InstructionOnRoute
import pl.norririo.library.navigationEngine.pointOnRoute.instruction.InstructionsOnRoute
import pl.norririo.library.units.duration.Duration

internal class ObjectsOnRouteProcessor(
    private val routeForNavigation: RouteForNavigation,
    private val configuration: NavigationConfiguration
) {

    /**
     * Read through on every access rather than stored, so it follows routeForNavigation and can be
     * used by the property initializers below.
     */
    private val calculator: NavigationCalculator
        get() = routeForNavigation.calculator

    /**
     * Built once per processor, so anything these elements keep between updates carries over from
     * one user location to the next.
     */
    private val instructions = ObjectOnRoute.from(
        routeForNavigation.instructions,
        calculator,
        configuration.pointsOnMapConfiguration.minimumDistanceForRelatedInstructions
    )

    private val attractions = ObjectOnRoute.from(
        routeForNavigation.attractions,
        calculator,
        configuration.pointsOnMapConfiguration.minimumDistanceForRelatedAttractions
    )

    fun processInstructionsBasedOn(userLocation: LocationOnRoute): InstructionsOnRoute {
        return instructions
            .map { it.toObjectInRelationToLocationOnRoute(userLocation) }
            .map { it.processInstruction(userLocation) }
            .let {
                // link each instruction with the processed instances of its related instructions
                it.forEach { route ->
                    route.relatedInstructionsOnRoute =
                        it.filter { route.relatedInstructions.contains(it.instruction) }
                }
                // Returned unchanged, since linking only sets fields on the records; matching uses
                // contains, so every record whose instruction equals a related instruction gets
                // linked.
                it
            }
            .let {
                // The indices are computed over the fully linked list, so the indexed records
                // already carry their related records.
                val closestObject = ClosestObject(userLocation, it)
                InstructionsOnRoute(closestObject.closestIndex, closestObject.getClosestOrLastIndex(), it)
            }
    }

    /**
     * Same steps as processInstructionsBasedOn, applied to attractions and their related
     * attractions.
     */
    fun processAttractionsBasedOn(userLocation: LocationOnRoute): AttractionsOnRoute {
        return attractions
            .map { it.toObjectInRelationToLocationOnRoute(userLocation) }
            .map { it.processAttraction(userLocation) }
            .let {
                // link each attraction with the processed instances of its related attractions
                it.forEach { route ->
                    route.relatedAttractionsOnRoute =
                        it.filter { route.relatedAttractions.contains(it.attraction) }
                }
                it
            }
            .let {
                val closestObject = ClosestObject(userLocation, it)
                AttractionsOnRoute(closestObject.closestIndex, closestObject.getClosestOrLastIndex(), it)
            }
    }

    /**
     * The record is built before updateState runs in also, so fields such as userDidArrivedAtObj
     * and visitedCheckpoints show the state from before this update.
     */
    private fun ObjectOnRouteInRelationToLocation<NavigationInstruction>.processInstruction(userLocation: LocationOnRoute): InstructionOnRoute {

        val expectedDuration = calculateExpectedDuration(userLocation)

        return InstructionOnRoute
            .from(this, expectedDuration)
            .also { updateState(configuration) }
    }

    private fun ObjectOnRouteInRelationToLocation<NavigationAttraction>.processAttraction(userLocation: LocationOnRoute): AttractionOnRoute {

        val expectedDuration = calculateExpectedDuration(userLocation)

        return AttractionOnRoute
            .from(this, expectedDuration)
            .also { updateState(configuration) }
    }

    /**
     * Pairs the object with the user's distance to it, as measured by userLocation.
     */
    private fun <T : LatLngAlt> ObjectOnRoute<T>.toObjectInRelationToLocationOnRoute(userLocation: LocationOnRoute) =
        ObjectOnRouteInRelationToLocation(
            this,
            userLocation.distanceToPointOnRoute(this)
        )

    /**
     * Gives a duration only for objects still ahead of the user and within the estimation
     * distance; with a limit of 500, an object 300 ahead gets withSpeed of 300 at the user's
     * speed, while one 600 ahead or already passed gets null.
     */
    private fun ObjectOnRouteInRelationToLocation<*>.calculateExpectedDuration(userLocation: LocationOnRoute): Duration? {
        if (isAheadOf(userLocation.locationPercent).not())
            return null

        val minimumDistanceForDurationEstimation =
            configuration.pointsOnMapConfiguration.minimumDistanceForDurationEstimation

        return distanceToLocation
            .takeIf { it <= minimumDistanceForDurationEstimation }
            ?.withSpeed(userLocation.location.speed)
    }

    /**
     * toList takes a snapshot of visitedCheckpoints, so later changes to the source list do not
     * show up in this record.
     */
    private fun InstructionOnRoute.Companion.from(
        obj: ObjectOnRouteInRelationToLocation<NavigationInstruction>,
        expectedDuration: Duration?
    ): InstructionOnRoute =
        InstructionOnRoute(
            obj.objOnRoute.obj,
            obj.objOnRoute.percentOfRoute,
            obj.distanceToLocation,
            expectedDuration,
            obj.objOnRoute.visitedCheckpoints.toList(),
            obj.objOnRoute.relatedObjects.map { it.obj },
            obj.objOnRoute.userDidArrivedAtObj
        )

    private fun AttractionOnRoute.Companion.from(
        obj: ObjectOnRouteInRelationToLocation<NavigationAttraction>,
        expectedDuration: Duration?
    ): AttractionOnRoute =
        AttractionOnRoute(
            obj.objOnRoute.obj,
            obj.objOnRoute.percentOfRoute,
            obj.distanceToLocation,
            expectedDuration,
            obj.objOnRoute.visitedCheckpoints.toList(),
            obj.objOnRoute.relatedObjects.map { it.obj },
            obj.objOnRoute.userDidArrivedAtObj
        )
}
