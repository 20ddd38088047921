/*
 * Exercises the weather detail screen for a PRO account and a free account on the stub server.
 * Each test signs in through the real sign-in screen. The PRO test reaches the weather by
 * long-pressing the middle of the main map and tapping the weather cloud, then opens a second
 * point chosen so that rain is reported. The free test opens the weather directly and expects the
 * buy-PRO layout instead of the details.
 */
package pl.norririo.galmelia.weather

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import java.time.Duration
import pl.norririo.galmelia.userAccount.signIn.SignInActivity
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.weather.weatherDetail.WeatherDetailActivity
import pl.norririo.library.latLngAlt.LatLng
import stubs.server.StubServer
import pl.solletia.MainActivity
import pl.solletia.idleUntil

/** The weather at a point pressed on the main map: shown to a PRO user (PRO set in the stand-in's account), refused to others. */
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

    /**
     * Reuses the account if the login exists, or else creates it. PRO is set to expire an hour
     * from now, in epoch seconds. Sign-in counts as done once the sign-in screen is finishing
     * after its button is pressed.
     */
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

    private fun openWeather(place: LatLng = LatLng.create(49.23, 19.98)) = Robolectric.buildActivity(
        WeatherDetailActivity::class.java,
        WeatherDetailActivity.intent(RuntimeEnvironment.getApplication(), place)
    ).setup().get()

    @Test
    fun aProUserSeesTheWeatherOfAPointPressedOnTheMap() {
        signIn("pro-walker", pro = true)
        // From the program's start: the home's map button opens the main map; a long press there opens the point's cloud.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(pl.solletia.R.id.home_map_button).performClick()
        val map = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val mapView = map.findViewById<View>(pl.norririo.galmelia.userMap.R.id.user_map_mapbox_view)
        val time = SystemClock.uptimeMillis()
        // The down and up events share one down time and are 1000 ms apart. The main looper idles
        // a second between them, so a long-press timeout can fire before the up.
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, mapView.width / 2f, mapView.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, mapView.width / 2f, mapView.height / 2f, 0))
        idleUntil { map.findViewById<View>(pl.norririo.galmelia.map.R.id.weather_layout)?.isShown == true }
        map.findViewById<View>(pl.norririo.galmelia.map.R.id.weather_layout).performClick()

        val activity = Robolectric.buildActivity(WeatherDetailActivity::class.java, shadowOf(map).nextStartedActivity).setup().get()
        val temperature = activity.findViewById<TextView>(R.id.temperature)
        idleUntil { temperature.text.isNotEmpty() }
        // The temperature must be a whole number, possibly negative, followed by °C.
        assertTrue(temperature.text.matches(Regex("-?\\d+°C")))
        assertTrue(activity.findViewById<RecyclerView>(R.id.conditions).adapter!!.itemCount >= 4)
        // Nothing lies over the weather: the buy-PRO layer is gone.
        assertTrue(temperature.isShown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buy_premium_layout).visibility)

        // On the equator where the stand-in's wetness peaks now (sin(3 lat + 2 lon + days) = 1) it rains: one decimal.
        val days = System.currentTimeMillis() / 1000 / 86400.0
        // Solving 2 lon + days = π/2 (mod 2π) at latitude 0 gives this longitude. Kotlin's % keeps
        // the dividend's sign, so adding 2π and taking % again puts the angle in [0, 2π) before
        // halving. Example: days = 3 gives π/2 − 3 ≈ −1.429, then 4.854, so the longitude is about
        // 2.427.
        val rainy = openWeather(LatLng.create(0.0, ((Math.PI / 2 - days) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI) / 2))
        val conditions = rainy.findViewById<RecyclerView>(R.id.conditions)
        val texts = { (0 until conditions.childCount).map { conditions.getChildAt(it).findViewById<TextView>(R.id.description).text.toString() } }
        idleUntil { texts().any { it.endsWith(" mm") } }
        // Rain must be written with exactly one decimal before " mm"; if the match fails, the
        // texts are printed.
        assertTrue(texts().toString(), texts().any { it.matches(Regex("\\d+\\.\\d mm")) })
    }

    @Test
    fun withoutProTheWeatherIsRefused() {
        signIn("free-walker", pro = false)
        val activity = openWeather()
        // One idle of the main looper lets the screen apply the free account's state before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.findViewById<View>(R.id.layout_buy_premium_weather_detail).isShown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.weather_detail_root_view).visibility)
        assertEquals("", activity.findViewById<TextView>(R.id.temperature).text.toString())
    }
}
