/*
 * Registers the settings view models with Koin. gatherModules returns one module whose definitions
 * come from the viewModels extension. Each definition resolves its dependencies with get() only
 * when that view model is requested. RecordingSettingsProvider, ApplicationConfiguration and
 * SuspendPermissions must therefore be defined in other modules. startComponent does nothing, so
 * the module is this component's only contribution.
 */
package pl.norririo.galmelia.settings

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.galmelia.core.feature.AppComponent
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.recordTrack.autoPause.AutoPauseViewModel
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsProvider
import pl.norririo.galmelia.settings.keepScreenOn.KeepScreenOnViewModel
import pl.norririo.galmelia.settings.locationColor.LocationColorPickerViewModel
import pl.norririo.galmelia.settings.mapRecordingAddPlaceButtons.MapRecordingAddPlaceButtonsViewModel
import pl.norririo.galmelia.settings.mapZoomButtons.MapZoomButtonsViewModel
import pl.norririo.galmelia.settings.savePhotoCopy.SavePhotoCopyViewModel
import pl.norririo.galmelia.settings.showNewTiles.ShowNewTilesViewModel
import pl.norririo.galmelia.settings.theme.AppThemeViewModel
import pl.norririo.galmelia.settings.zoomInFollowLocation.ZoomInFollowLocationViewModel

object SettingsComponent : AppComponent {
    override fun startComponent(
        application: Application,
        scope: CoroutineScope
    ) {

    }

    /**
     * With createdAtStart = false, Koin does not instantiate definitions eagerly when it starts;
     * view models are built on request.
     */
    private val settingsModule = module(createdAtStart = false) {
        viewModels()
    }

    /**
     * Always a single-element list holding the same module instance, built once when the object is
     * initialised.
     */
    override fun gatherModules() = listOf(settingsModule)

    /**
     * Declared as a Module extension so it can run inside the module { } builder above.
     */
    private fun Module.viewModels() {
        // The only view model here that depends on RecordingSettingsProvider rather than
        // ApplicationConfiguration.
        viewModel {
            AutoPauseViewModel(
                recordingSettingsProvider = get<RecordingSettingsProvider>()
            )
        }
        viewModel {
            KeepScreenOnViewModel(
                configuration = get<ApplicationConfiguration>()
            )
        }
        viewModel {
            // The only definition needing two dependencies; if SuspendPermissions is not
            // registered, Koin throws when this view model is requested.
            SavePhotoCopyViewModel(
                configuration = get<ApplicationConfiguration>(),
                permissions = get<SuspendPermissions>()
            )
        }
        // This and the following definitions each take only ApplicationConfiguration.
        viewModel {
            ShowNewTilesViewModel(
                configuration = get<ApplicationConfiguration>(),
            )
        }
        viewModel {
            MapZoomButtonsViewModel(
                configuration = get<ApplicationConfiguration>(),
            )
        }
        viewModel {
            MapRecordingAddPlaceButtonsViewModel(
                configuration = get<ApplicationConfiguration>(),
            )
        }
        viewModel {
            LocationColorPickerViewModel(
                configuration = get<ApplicationConfiguration>(),
            )
        }
        viewModel {
            ZoomInFollowLocationViewModel(
                configuration = get<ApplicationConfiguration>(),
            )
        }
        viewModel {
            AppThemeViewModel(
                configuration = get<ApplicationConfiguration>(),
            )
        }
    }
}
