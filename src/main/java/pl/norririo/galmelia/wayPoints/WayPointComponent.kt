/*
 * Registers the way-point feature with the app: startComponent keeps the Application it is given,
 * and gatherModules returns the repository Koin module followed by this feature's own module.
 */
package pl.norririo.galmelia.wayPoints

import android.app.Application
import org.koin.core.module.Module
import pl.norririo.galmelia.core.feature.AppComponent
import pl.norririo.galmelia.wayPointsRepository.wayPoints.UserPointsRepositoryModule

internal object WayPointComponent : AppComponent {

    /**
     * Set only by startComponent; as a lateinit property, reading it before that call throws.
     */
    internal lateinit var application: Application

    override fun startComponent(application: Application) {
        this.application = application
    }

    override fun gatherModules(): List<Module> {
        return listOf(
            UserPointsRepositoryModule(),
            WayPointModule()
        )
    }
}
