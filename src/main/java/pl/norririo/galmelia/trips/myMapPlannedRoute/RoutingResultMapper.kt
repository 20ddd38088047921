/*
 * Converts a V3 routing result into a proposal to add a planned route, and translates between
 * routing profiles, route icons and activity types. mapToPlannedRoute copies the trace and passes
 * the instructions, attributes, road descriptions and predictions through the smaller mappers in
 * this file. It picks the icon from the specification's profile string. The icon-to-profile and
 * profile-to-icon tables are not inverses: Gravel becomes MTB_BIKE and then MtbBike, and Unknown
 * becomes EMPTY and then Hike.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute

import kotlinx.datetime.Clock
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.route.RouteAttributes
import pl.norririo.library.route.predictions.RouteInfluencePredictions
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.shared.dto.RouteTraitDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIcon
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteSource
import pl.norririo.galmelia.shared.plannedRoute.dto.AddPlannedRouteProposal
import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRouteSpecificationDTO
import pl.norririo.galmelia.trips.navigation.mapToPlannedRouteInstruction
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import routing.core.profile.RoutingProfile
import routing.response.AttributesDTO
import routing.response.predictions.PredictionsDTO
import routing.response.routing.v3.RoutingResultV3DTO

/**
 * Every call draws a new random id and reads the clock, so mapping the same result twice gives two
 * proposals that differ in id and createdAt.
 */
internal fun RoutingResultV3DTO.mapToPlannedRoute(
    name: String,
    description: String,
    color: Color,
    specificationDTO: PlannedRouteSpecificationDTO,
    traceType: RouteOnMapTraceType = RouteOnMapTraceType.Solid,
): AddPlannedRouteProposal {
    fun fromType(type: String?): PlannedRouteIcon {
        // The safe call means a null type never reaches fromStringOrNull and goes straight to the
        // else branch, so it gives Hike.
        return when (type?.let(RoutingProfile::fromStringOrNull)) {
            // TOURIST_BIKE and TRAIL_NETWORK both give TrekkingBike, but mapToRouteType sends
            // TrekkingBike back only to TRAIL_NETWORK.
            RoutingProfile.TOURIST_BIKE -> {
                PlannedRouteIcon.TrekkingBike
            }

            RoutingProfile.TRAIL_NETWORK -> {
                PlannedRouteIcon.TrekkingBike
            }

            RoutingProfile.BIKE -> {
                PlannedRouteIcon.CityBike
            }

            RoutingProfile.MTB_BIKE -> {
                PlannedRouteIcon.MtbBike
            }

            RoutingProfile.ROAD_BIKE -> {
                PlannedRouteIcon.RoadBike
            }

            RoutingProfile.FOOT -> {
                PlannedRouteIcon.Hike
            }

            RoutingProfile.PISTE -> {
                PlannedRouteIcon.Piste
            }

            else -> {
                PlannedRouteIcon.Hike
            }
        }
    }

    return AddPlannedRouteProposal(
        id = PlannedRouteId.random(),
        name = name,
        createdAt = Clock.System.now(),
        description = description,
        color = color,
        type = traceType,
        trace = trace,
        instructions = instructions.map {
            it.mapToPlannedRouteInstruction()
        },
        attributes = attributes.mapAttributes(),
        specificationDTO = specificationDTO,
        source = PlannedRouteSource.InternalService,
        icon = fromType(specificationDTO.type),
        surfaces = roadDescriptions?.surfaces?.map {
            RouteTraitDTO(
                name = it.name,
                color = it.color,
                onIndexes = it.indexes
            )
        } ?: emptyList(),
        wayTypes = roadDescriptions?.wayTypes?.map {
            RouteTraitDTO(
                name = it.name,
                color = it.color,
                onIndexes = it.indexes
            )
        } ?: emptyList(),
        carTraffic = roadDescriptions?.classes?.map {
            RouteTraitDTO(
                name = it.name,
                color = it.color,
                onIndexes = it.indexes
            )
        } ?: emptyList(),
        predictions = predictions?.mapPredictions(),
    )
}

/**
 * The when has no else, so adding a PlannedRouteIcon value stops compilation until it is mapped
 * here. Hike and Foot both give FOOT, and Gravel gives MTB_BIKE.
 */
fun PlannedRouteIcon.mapToRouteType(): RoutingProfile {
    return when (this) {
        PlannedRouteIcon.Hike -> {
            RoutingProfile.FOOT
        }

        PlannedRouteIcon.MtbBike -> {
            RoutingProfile.MTB_BIKE
        }

        PlannedRouteIcon.CityBike -> {
            RoutingProfile.BIKE
        }

        PlannedRouteIcon.RoadBike -> {
            RoutingProfile.ROAD_BIKE
        }

        PlannedRouteIcon.TrekkingBike -> {
            RoutingProfile.TRAIL_NETWORK
        }

        PlannedRouteIcon.Piste -> {
            RoutingProfile.PISTE
        }

        PlannedRouteIcon.Unknown -> {
            RoutingProfile.EMPTY
        }

        PlannedRouteIcon.Foot -> {
            RoutingProfile.FOOT
        }

        PlannedRouteIcon.Gravel -> {
            RoutingProfile.MTB_BIKE
        }
    }
}

/**
 * Same table as the local fromType in mapToPlannedRoute, so a change to one needs the same change
 * in the other.
 */
val PlannedRouteSpecificationDTO.plannedRouteIcon: PlannedRouteIcon get() = when (RoutingProfile.fromStringOrNull(type)) {
    RoutingProfile.TOURIST_BIKE -> {
        PlannedRouteIcon.TrekkingBike
    }

    RoutingProfile.TRAIL_NETWORK -> {
        PlannedRouteIcon.TrekkingBike
    }

    RoutingProfile.BIKE -> {
        PlannedRouteIcon.CityBike
    }

    RoutingProfile.MTB_BIKE -> {
        PlannedRouteIcon.MtbBike
    }

    RoutingProfile.ROAD_BIKE -> {
        PlannedRouteIcon.RoadBike
    }

    RoutingProfile.FOOT -> {
        PlannedRouteIcon.Hike
    }

    RoutingProfile.PISTE -> {
        PlannedRouteIcon.Piste
    }

    else -> {
        PlannedRouteIcon.Hike
    }
}

/**
 * Piste maps to SNOWBOARD, Gravel shares MOUNTAIN_BIKE with MtbBike, and Unknown falls to OTHER.
 * The result type is inferred as ActivityType.
 */
val PlannedRouteIcon.galmeliaActivityType get() =
    when (this) {
        PlannedRouteIcon.Hike -> ActivityType.FOOT
        PlannedRouteIcon.MtbBike -> ActivityType.MOUNTAIN_BIKE
        PlannedRouteIcon.CityBike -> ActivityType.BIKE
        PlannedRouteIcon.RoadBike -> ActivityType.ROAD_BIKE
        PlannedRouteIcon.TrekkingBike -> ActivityType.TREKKING_BIKE
        PlannedRouteIcon.Piste -> ActivityType.SNOWBOARD
        PlannedRouteIcon.Gravel -> ActivityType.MOUNTAIN_BIKE
        PlannedRouteIcon.Foot -> ActivityType.FOOT
        PlannedRouteIcon.Unknown -> ActivityType.OTHER
    }

/**
 * Only the names change: ascend and descend become elevation gain and loss.
 */
internal fun AttributesDTO.mapAttributes(): RouteAttributes = RouteAttributes(
    distance = distance,
    duration = duration,
    elevationGain = ascend,
    elevationLoss = descend,
)

/**
 * The per-hour kcal value is stored in burnedKcal as is, with no scaling by route duration.
 */
internal fun PredictionsDTO.mapPredictions(): RouteInfluencePredictions {
    return RouteInfluencePredictions(
        natureCarbonFootprintKg = carbonFootprintKg,
        burnedFuelSavingsZl = fuelSavingsZl,
        burnedKcal = burnedKcalPerHour,
        burnedPizzaUnits = burnedPizzaPieces,
    )
}
