package routing.response.navigationInstruction

/**
 * The route finder's turn type is the navigation engine's serializable TurnTypeDTO (same entries,
 * serialized by name).
 */
typealias TurnTypeDTO = pl.norririo.library.navigationEngine.extensionsForTesting.TurnTypeDTO
