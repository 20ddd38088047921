package pl.norririo.galmelia.stamps.dependencyInjection

import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.loadKoinModules
import pl.norririo.galmelia.stamps.storage.StampsStorage
import pl.norririo.galmelia.stamps.toSend.StampsToSendStorage

/**
 * Registers the stamps Koin module globally, so it must run before anything resolves stamps
 * dependencies from Koin.
 */
fun initialize(
    stampsStorage: StampsStorage,
    stampsToSendStorage: StampsToSendStorage,
    scope: CoroutineScope,
    useTestServer: Boolean = false
) {
    loadKoinModules(
        StampsModule(
            scope = scope,
            stampsStorage = stampsStorage,
            stampsToSendStorage = stampsToSendStorage,
            useTestServer = useTestServer
        ).create()
    )
}
