/*
 * Converts route navigation instructions between three models: the routing API's V3 DTO, the app's
 * RouteInstructionDTO and the navigation engine's NavigationInstruction. The two DTO mappers
 * mirror each other, copying points, names, text and positions variant by variant and translating
 * turn enums through private one-to-one helpers. The engine mapping builds localized text from
 * string resources and, for point-based variants, takes the position from the first point. A
 * RouteInstructionDTO reaches the engine only by first being converted back to the V3 DTO, so the
 * two directions must stay in step.
 */
package pl.norririo.galmelia.trips.navigation

import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationEngine.model.TurnType
import pl.norririo.library.presentationUtils.text.Text
import pl.norririo.library.presentationUtils.text.from
import pl.norririo.library.treespotTranslationsLibrary.R
import pl.norririo.galmelia.shared.dto.RouteInstructionDTO
import pl.norririo.galmelia.shared.dto.RouteTurn

import routing.response.navigationInstruction.TurnTypeDTO
import routing.response.navigationInstruction.v3.NavigationInstructionV3DTO

/**
 * The when has no else branch, so it must cover every V3 variant; a new variant will not compile
 * until a branch is added here, in mapToFindRouteApiInstruction and in the engine mapping below.
 */
fun NavigationInstructionV3DTO.mapToPlannedRouteInstruction(): RouteInstructionDTO =
    when (this) {
        is NavigationInstructionV3DTO.ContinueOn ->
            RouteInstructionDTO.ContinueOn(
                points = this.points,
                name = name,
            )

        is NavigationInstructionV3DTO.Finish -> RouteInstructionDTO.Finish(this.position)
        is NavigationInstructionV3DTO.KeepLeft ->
            RouteInstructionDTO.KeepLeft(
                text = text,
                points = this.points,
            )

        is NavigationInstructionV3DTO.KeepRight ->
            RouteInstructionDTO.KeepRight(
                text = text,
                points = this.points,
            )

        is NavigationInstructionV3DTO.Roundabout ->
            RouteInstructionDTO.Roundabout(
                points = this.points,
                text = text,
            )

        is NavigationInstructionV3DTO.StopReached -> RouteInstructionDTO.StopReached(position)
        is NavigationInstructionV3DTO.Turn ->
            RouteInstructionDTO.Turn(
                name = this.name,
                points = this.points,
                turnType = this.turnType.mapToPlannedRouteRouteTurn()
            )

        // Unknown is matched by value rather than with is, so it is a single object on both sides
        // and carries no data.
        NavigationInstructionV3DTO.Unknown -> RouteInstructionDTO.Unknown
    }

/**
 * Maps by identical constant names; being exhaustive, any new TurnTypeDTO constant must also be
 * added to RouteTurn and to the reverse helper.
 */
private fun TurnTypeDTO.mapToPlannedRouteRouteTurn(): RouteTurn {
    return when (this) {
        TurnTypeDTO.TURN_SHARP_LEFT -> RouteTurn.TURN_SHARP_LEFT
        TurnTypeDTO.TURN_LEFT -> RouteTurn.TURN_LEFT
        TurnTypeDTO.TURN_SLIGHT_LEFT -> RouteTurn.TURN_SLIGHT_LEFT
        TurnTypeDTO.TURN_SLIGHT_RIGHT -> RouteTurn.TURN_SLIGHT_RIGHT
        TurnTypeDTO.TURN_RIGHT -> RouteTurn.TURN_RIGHT
        TurnTypeDTO.TURN_SHARP_RIGHT -> RouteTurn.TURN_SHARP_RIGHT
    }
}

/**
 * Inverse of mapToPlannedRouteInstruction: a round trip from V3 to RouteInstructionDTO and back
 * returns the same variant with every field this file copies.
 */
fun RouteInstructionDTO.mapToFindRouteApiInstruction(): NavigationInstructionV3DTO =
    when (this) {
        is RouteInstructionDTO.ContinueOn ->
            NavigationInstructionV3DTO.ContinueOn(
                points = this.points,
                name = name,
            )

        is RouteInstructionDTO.Finish ->
            NavigationInstructionV3DTO.Finish(
                position = position
            )

        is RouteInstructionDTO.KeepLeft ->
            NavigationInstructionV3DTO.KeepLeft(
                points = this.points,
                text = text,
            )

        is RouteInstructionDTO.KeepRight ->
            NavigationInstructionV3DTO.KeepRight(
                points = this.points,
                text = text,
            )

        is RouteInstructionDTO.Roundabout ->
            NavigationInstructionV3DTO.Roundabout(
                points = this.points,
                text = text,
            )

        is RouteInstructionDTO.StopReached -> NavigationInstructionV3DTO.StopReached(position)
        is RouteInstructionDTO.Turn ->
            NavigationInstructionV3DTO.Turn(
                points = this.points,
                turnType = this.turnType.mapToFindRouteApiTurnType(),
                name = this.name,
            )

        RouteInstructionDTO.Unknown -> NavigationInstructionV3DTO.Unknown
    }

/**
 * Reverse of mapToPlannedRouteRouteTurn; the two must remain exact mirrors or a turn would change
 * direction after a round trip.
 */
private fun RouteTurn.mapToFindRouteApiTurnType(): TurnTypeDTO {
    return when (this) {
        RouteTurn.TURN_SHARP_LEFT -> TurnTypeDTO.TURN_SHARP_LEFT
        RouteTurn.TURN_LEFT -> TurnTypeDTO.TURN_LEFT
        RouteTurn.TURN_SLIGHT_LEFT -> TurnTypeDTO.TURN_SLIGHT_LEFT
        RouteTurn.TURN_SLIGHT_RIGHT -> TurnTypeDTO.TURN_SLIGHT_RIGHT
        RouteTurn.TURN_RIGHT -> TurnTypeDTO.TURN_RIGHT
        RouteTurn.TURN_SHARP_RIGHT -> TurnTypeDTO.TURN_SHARP_RIGHT
    }
}

/**
 * Returns null only for Unknown, so callers can drop instructions the engine cannot show. Every
 * variant with a points list uses points.first() as its position, so such an instruction must have
 * at least one point or first() throws.
 */
fun NavigationInstructionV3DTO.mapToNavigationEngineInstruction(): NavigationInstruction? =
    when (this) {
        is NavigationInstructionV3DTO.Finish ->
            NavigationInstruction.Finish(
                text = Text.Resource.from(R.string.navigation_destination_reached),
                position = position,
            )

        is NavigationInstructionV3DTO.Turn -> {
            // Turn text is chosen per turn type from the translationsLibrary resources, not the R
            // imported at the top. For example, TURN_SLIGHT_LEFT gives turn_slight_left. This
            // table must stay matched with TurnType.generateText.
            val text = when (this.turnType) {
                TurnTypeDTO.TURN_SHARP_LEFT -> Text.Resource.from(pl.norririo.library.translationsLibrary.R.string.turn_sharp_left)
                TurnTypeDTO.TURN_LEFT -> Text.Resource.from(pl.norririo.library.translationsLibrary.R.string.turn_left)
                TurnTypeDTO.TURN_SLIGHT_LEFT -> Text.Resource.from(pl.norririo.library.translationsLibrary.R.string.turn_slight_left)
                TurnTypeDTO.TURN_SLIGHT_RIGHT -> Text.Resource.from(pl.norririo.library.translationsLibrary.R.string.turn_slight_right)
                TurnTypeDTO.TURN_RIGHT -> Text.Resource.from(pl.norririo.library.translationsLibrary.R.string.turn_right)
                TurnTypeDTO.TURN_SHARP_RIGHT -> Text.Resource.from(pl.norririo.library.translationsLibrary.R.string.turn_sharp_right)
            }
            // The engine turn type comes from asTurnType separately from the text above, so both
            // mappings must agree for the spoken text and the turn icon to match.
            NavigationInstruction.Turn(
                text = text,
                position = this.points.first(),
                turnType = this.turnType.asTurnType(),
            )
        }

        // Unknown gives null. The list-text variants that follow pair a resource with a raw suffix
        // that starts with a space. For example, KeepLeft with text "Main St" yields the
        // keep_left_side_on resource followed by " Main St". For KeepLeft, KeepRight and
        // ContinueOn a null value becomes an empty string, leaving only " ".
        NavigationInstructionV3DTO.Unknown -> null
        is NavigationInstructionV3DTO.Roundabout ->
            NavigationInstruction.Roundabout(
                text = listOf(
                    Text.Resource.from(R.string.at_the_roundabout_take),
                    Text.Raw(" $text"),
                ),
                position = this.points.first()
            )

        is NavigationInstructionV3DTO.KeepLeft ->
            NavigationInstruction.KeepLeft(
                text = listOf(
                    Text.Resource.from(R.string.keep_left_side_on),
                    Text.Raw(" ${text ?: ""}"),
                ),
                position = this.points.first()
            )

        is NavigationInstructionV3DTO.KeepRight ->
            NavigationInstruction.KeepRight(
                text = listOf(
                    Text.Resource.from(R.string.keep_right_side_on),
                    Text.Raw(" ${text ?: ""}"),
                ),
                position = this.points.first()
            )

        is NavigationInstructionV3DTO.ContinueOn ->
            NavigationInstruction.ContinueOn(
                text = listOf(
                    Text.Resource.from(R.string.continue_on),
                    Text.Raw(" ${name ?: ""}"),
                ),
                position = this.points.first(),
            )

        is NavigationInstructionV3DTO.StopReached -> {
            // Like Finish, StopReached takes its position straight from the DTO instead of a
            // points list and uses fixed resource text.
            NavigationInstruction.StopReached(
                text = Text.Resource.from(R.string.stop_reached),
                position = position
            )
        }
    }

/**
 * Gives engine turn types the same resources as the Turn branch of the V3 engine mapping; for
 * example, TURN_SHARP_RIGHT gives turn_sharp_right.
 */
fun TurnType.generateText(): Text {
    return when (this) {
        TurnType.TURN_LEFT -> Text.Resource.from(pl.norririo.library.translationsLibrary.R.string.turn_left)
        TurnType.TURN_RIGHT -> Text.Resource.from(pl.norririo.library.translationsLibrary.R.string.turn_right)
        TurnType.TURN_SLIGHT_LEFT -> Text.Resource.from(pl.norririo.library.translationsLibrary.R.string.turn_slight_left)
        TurnType.TURN_SLIGHT_RIGHT -> Text.Resource.from(pl.norririo.library.translationsLibrary.R.string.turn_slight_right)
        TurnType.TURN_SHARP_LEFT -> Text.Resource.from(pl.norririo.library.translationsLibrary.R.string.turn_sharp_left)
        TurnType.TURN_SHARP_RIGHT -> Text.Resource.from(pl.norririo.library.translationsLibrary.R.string.turn_sharp_right)
    }
}

/**
 * One-to-one mapping from API turn constants to the engine's TurnType, used only by the Turn
 * branch of the V3 engine mapping.
 */
private fun TurnTypeDTO.asTurnType(): TurnType =
    when (this) {
        TurnTypeDTO.TURN_LEFT -> TurnType.TURN_LEFT
        TurnTypeDTO.TURN_RIGHT -> TurnType.TURN_RIGHT
        TurnTypeDTO.TURN_SLIGHT_LEFT -> TurnType.TURN_SLIGHT_LEFT
        TurnTypeDTO.TURN_SLIGHT_RIGHT -> TurnType.TURN_SLIGHT_RIGHT
        TurnTypeDTO.TURN_SHARP_LEFT -> TurnType.TURN_SHARP_LEFT
        TurnTypeDTO.TURN_SHARP_RIGHT -> TurnType.TURN_SHARP_RIGHT
    }

/**
 * Converts to the V3 DTO first so the engine mapping exists in one place. For example,
 * RouteInstructionDTO.Unknown becomes NavigationInstructionV3DTO.Unknown and then null.
 */
fun RouteInstructionDTO.mapToNavigationEngineInstruction(): NavigationInstruction? =
    this.mapToFindRouteApiInstruction().mapToNavigationEngineInstruction()
