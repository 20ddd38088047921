/*
 * Decides what the weather screen shows and fetches the weather for PRO users. load checks PRO
 * status first, then publishes Loading and runs the provider in viewModelScope, turning its result
 * into Success or Error for the activity collecting stateFlow.
 */
package pl.norririo.galmelia.weather.weatherDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.kilometers
import pl.norririo.library.weather.loader.Weather
import pl.norririo.library.weather.loader.WeatherProvider

/** The weather at a point, for PRO users only: others get [WeatherDetailState.BuyPro]. */
class WeatherDetailViewModel(
    private val weatherProvider: WeatherProvider,
    private val currentUserStorage: CurrentUserStorage
) : ViewModel() {

    private val state = MutableStateFlow<WeatherDetailState>(WeatherDetailState.Loading)
    val stateFlow: StateFlow<WeatherDetailState> = state

    fun load(position: LatLng) {
        // PRO status is read once per load; a later change takes effect only on a new load.
        if (!currentUserStorage.currentUserSession.isPro) {
            state.value = WeatherDetailState.BuyPro
            return
        }
        // The first state is already Loading; setting it again brings the progress back when load
        // repeats after a result.
        state.value = WeatherDetailState.Loading
        viewModelScope.launch {
            // Each call launches a new job without cancelling earlier ones, so with overlapping
            // loads the last to finish sets the state. Only HttpError.NoInternet counts as no
            // internet; any other failure shows the generic error.
            weatherProvider.loadFor(position, RADIUS_KM.kilometers)
                .onSuccess { state.value = WeatherDetailState.Success(it) }
                .onFailure { state.value = WeatherDetailState.Error(it is HttpError.NoInternet) }
        }
    }

    private companion object {
        const val RADIUS_KM = 10
    }
}

sealed class WeatherDetailState {
    object Loading : WeatherDetailState()
    object BuyPro : WeatherDetailState()
    data class Error(val noInternet: Boolean) : WeatherDetailState()
    data class Success(val weather: List<Weather>) : WeatherDetailState()
}
