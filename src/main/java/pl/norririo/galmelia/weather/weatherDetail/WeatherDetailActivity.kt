/*
 * Shows the weather for coordinates passed in the launch intent, driven by WeatherDetailViewModel.
 * onCreate sets up two adapters, starts collecting the view model's state and then asks it to
 * load. A Success fills the forecast list and puts its first entry into the top part, which the
 * forecast adapter can later replace through its callback.
 */
package pl.norririo.galmelia.weather.weatherDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.weather.R
import pl.norririo.galmelia.weather.WeatherAdapter
import pl.norririo.galmelia.weather.weatherList.ConditionAdapter
import pl.norririo.galmelia.weather.weatherList.ConditionItem
import pl.norririo.galmelia.weather.databinding.ActivityWeatherBinding
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.presentationUtils.text.get
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.library.weather.loader.Weather

/** The weather at the point given in the extras: now at the top, the forecast below (PRO only). */
class WeatherDetailActivity : AppCompatActivity() {

    private val viewModel: WeatherDetailViewModel by viewModel()
    private val inAppNavigator: InAppNavigator by inject()
    private lateinit var viewBinding: ActivityWeatherBinding
    private lateinit var adapter: WeatherAdapter
    private lateinit var conditionAdapter: ConditionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWeatherBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Any Weather the adapter passes here redraws the top part and the conditions list, as
        // after a Success.
        adapter = WeatherAdapter(this) { weather -> renderCurrent(weather) }
        viewBinding.items.adapter = adapter
        conditionAdapter = ConditionAdapter(this, null)
        viewBinding.conditions.adapter = conditionAdapter
        viewBinding.layoutBuyPremiumWeatherDetail.signInMyPointsSignInButton.setOnClickListener {
            inAppNavigator.openProScreen(AppNavigationRequest(this))
        }
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least started, and the
            // StateFlow hands over its latest state when collection resumes.
            viewModel.stateFlow.flowWithLifecycle(lifecycle).collect(::render)
        }
        // Missing extras read as 0.0, so a launch not built with intent() loads the point 0, 0.
        // onCreate runs again after a configuration change, so the kept view model loads again.
        viewModel.load(
            LatLng.create(intent.getDoubleExtra(EXTRA_LATITUDE, 0.0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0))
        )
    }

    /**
     * Every panel is hidden first, so after any state exactly one of the five stays visible.
     */
    private fun render(state: WeatherDetailState) {
        viewBinding.weatherDetailProgress.hideView()
        viewBinding.weatherDetailErrorView.hideView()
        viewBinding.weatherDetailNoInternetError.hideView()
        viewBinding.buyPremiumLayout.hideView()
        viewBinding.weatherDetailRootView.hideView()
        when (state) {
            WeatherDetailState.Loading -> viewBinding.weatherDetailProgress.showView()
            WeatherDetailState.BuyPro -> viewBinding.buyPremiumLayout.showView()
            is WeatherDetailState.Error -> if (state.noInternet) {
                viewBinding.weatherDetailNoInternetError.showView()
            } else {
                viewBinding.weatherDetailErrorView.showView()
            }
            is WeatherDetailState.Success -> {
                viewBinding.weatherDetailRootView.showView()
                adapter.setItems(state.weather)
                // An empty forecast shows the panel but leaves the top part as it was.
                state.weather.firstOrNull()?.let(::renderCurrent)
            }
        }
    }

    private fun renderCurrent(weather: Weather) {
        viewBinding.temperature.text = "${weather.temperature}°C"
        // A null city drops its line; the parts join with a newline.
        viewBinding.description.text = listOfNotNull(weather.city, weather.text.get(this)).joinToString("\n")
        // With no icon the image view keeps whatever it showed before.
        weather.icon?.loadInto(viewBinding.icon)
        // The heavier of rain and snow picks what falls, 20 drops per mm up to 200: rain 2.5 and
        // snow 0 give 50 drops.
        viewBinding.weatherView.setPrecipitation(weather.rain, weather.snow)
        // Wind direction shows only when known, and rain and snow rows only above 0. %.1f follows
        // the device locale, so 1.26 mm shows as "1.3 mm" or "1,3 mm".
        conditionAdapter.setItems(
            listOfNotNull(
                ConditionItem(R.drawable.ic_pressure, "${weather.pressure} hPa"),
                ConditionItem(R.drawable.ic_humidity, "${weather.humidity}%"),
                ConditionItem(R.drawable.ic_wind_speed, "${weather.windSpeed} m/s"),
                weather.windDirectionDescription?.let { ConditionItem(R.drawable.ic_wind_direction, it.text.get(this)) },
                ConditionItem(R.drawable.ic_cloudiness, "${weather.cloudiness}%"),
                ConditionItem(R.drawable.ic_rain, "%.1f mm".format(weather.rain)).takeIf { weather.rain > 0 },
                ConditionItem(R.drawable.ic_snow, "%.1f mm".format(weather.snow)).takeIf { weather.snow > 0 },
            )
        )
    }

    companion object {
        private const val EXTRA_LATITUDE = "latitude"
        private const val EXTRA_LONGITUDE = "longitude"

        /**
         * The extra keys are private, so this is the only way shown to give the coordinates
         * onCreate reads.
         */
        fun intent(context: Context, position: LatLng): Intent =
            Intent(context, WeatherDetailActivity::class.java)
                .putExtra(EXTRA_LATITUDE, position.latitude)
                .putExtra(EXTRA_LONGITUDE, position.longitude)
    }
}
