/*
 * The result of setting up the engine: either the ready engine or the reason setup failed.
 */
package pl.norririo.mapboxEngine.setup

import pl.norririo.mapboxEngine.MapboxMapEngine

sealed class SetupMapboxResult {
    class Success(val engine: MapboxMapEngine) : SetupMapboxResult()
    data class Failure(val reason: SetupFailureReason) : SetupMapboxResult()
}
