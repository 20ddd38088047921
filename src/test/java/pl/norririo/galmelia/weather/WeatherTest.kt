package pl.norririo.galmelia.weather

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.userAccount.signIn.SignInActivity
import pl.norririo.galmelia.weather.weatherDetail.WeatherDetailActivity
import pl.norririo.library.latLngAlt.LatLng
import stubs.server.StubServer
import pl.solletia.idleUntil

/** The weather at a point: shown to a PRO user (PRO set in the stand-in's account), refused to others. */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun signIn(login: String, pro: Boolean) {
        val account = StubServer.accounts.byLogin(login)
            ?: StubServer.accounts.create(login, "$login@mail.example", "secret1", newsletter = false)
        if (pro) StubServer.accounts.setPro(account.id, System.currentTimeMillis() / 1000 + 3600)
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        signIn.findViewById<EditText>(pl.norririo.galmelia.userAccount.R.id.user_login).setText(login)
        signIn.findViewById<EditText>(pl.norririo.galmelia.userAccount.R.id.password).setText("secret1")
        signIn.findViewById<View>(pl.norririo.galmelia.userAccount.R.id.login_button).performClick()
        idleUntil { signIn.isFinishing }
    }

    private fun openWeather() = Robolectric.buildActivity(
        WeatherDetailActivity::class.java,
        WeatherDetailActivity.intent(RuntimeEnvironment.getApplication(), LatLng.create(49.23, 19.98))
    ).setup().get()

    @Test
    fun aProUserSeesTheWeatherAtThePoint() {
        signIn("pro-walker", pro = true)
        val activity = openWeather()
        val temperature = activity.findViewById<TextView>(R.id.temperature)
        idleUntil { temperature.text.isNotEmpty() }

        assertTrue(temperature.text.matches(Regex("-?\\d+°C")))
        assertTrue(activity.findViewById<RecyclerView>(R.id.conditions).adapter!!.itemCount >= 4)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.weather_detail_root_view).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_buy_premium_weather_detail).visibility)
    }

    @Test
    fun withoutProTheWeatherIsRefused() {
        signIn("free-walker", pro = false)
        val activity = openWeather()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_buy_premium_weather_detail).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.weather_detail_root_view).visibility)
        assertEquals("", activity.findViewById<TextView>(R.id.temperature).text.toString())
    }
}
