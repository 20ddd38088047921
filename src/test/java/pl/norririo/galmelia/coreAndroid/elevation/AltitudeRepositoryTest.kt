package pl.norririo.galmelia.coreAndroid.elevation

import com.github.michaelbull.result.get
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.norririo.galmelia.core.file.download.FileDownloader
import pl.norririo.galmelia.core.network.AuthenticationInterceptor
import pl.norririo.galmelia.core.network.DeviceInterceptor
import pl.norririo.galmelia.core.settings.ApplicationConstants
import pl.norririo.galmelia.coreAndroid.elevation.hgtCalculator.AndroidHgtCalculator
import pl.norririo.galmelia.userAccount.FakeAndroidKeyStore
import pl.norririo.galmelia.userAccount.UserAccountComponent
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.signIn.SignInRequest
import pl.norririo.galmelia.userAccount.signIn.networking.SignInNetworking
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.userAccountLibrary.UserAccountContentProvider
import stubs.server.ElevationEndpoints
import stubs.server.StubServer
import java.io.File

/** Job 21: altitudes come from HGT tiles that the backend serves to PRO users. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AltitudeRepositoryTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val storage get() = getKoin().get<CurrentUserStorage>()

    @Before
    fun setUp() {
        StubServer.start()
        FakeAndroidKeyStore.install()
        UserAccountContentProvider.appContext = context
        startKoin {
            androidContext(context)
            modules(
                UserAccountComponent.gatherModules() + module {
                    single<HttpClient> { HttpClient(OkHttp) { install(ContentNegotiation) { json(Serialization.commonJson) } } }
                }
            )
        }
        File(ApplicationConstants.getAltitudeDataDirectory(context)).deleteRecursively()
    }

    @After
    fun tearDown() {
        storage.signOut()
        stopKoin()
    }

    private fun signIn(login: String, pro: Boolean) {
        val account = StubServer.accounts.byLogin(login)
            ?: StubServer.accounts.create(login, "$login@mail.example", "secret1", newsletter = false)
        if (pro) StubServer.accounts.setPro(account.id, System.currentTimeMillis() / 1000 + 86_400)
        val authorization = runBlocking { getKoin().get<SignInNetworking>().signIn(SignInRequest(login, "secret1")).get() }
        storage.signIn(authorization!!)
    }

    private fun repository() = CachedAltitudeRepository(
        altitudeApiEndpoint = "https://services.maker.example/elevation/hgt/",
        hgtCalculator = AndroidHgtCalculator(ApplicationConstants.getAltitudeDataDirectory(context)),
        altitudeFileDownloader = FileDownloader(
            deviceInterceptor = object : DeviceInterceptor, Interceptor by Interceptor({ it.proceed(it.request()) }) {
                override fun intercept(httpRequestBuilder: DefaultRequest.DefaultRequestBuilder) = Unit
            },
            authenticationInterceptor = AuthenticationInterceptor(storage),
        ),
        altitudeFileCreator = ElevationFileCreator(context),
        currentUserStorage = storage,
    )

    @Test
    fun aProUserGetsTheAltitudeSampledFromTheDownloadedTileOnce() {
        signIn("altitudepro", pro = true)
        val repository = repository()
        var downloads = 0
        val point = LatLng.create(50.123456, 19.654321)

        val altitude = runBlocking { repository.getAltitude(point) { downloads++ } }
        val again = runBlocking { repository.getAltitude(LatLng.create(50.9, 19.1)) { downloads++ } }

        assertEquals(ElevationEndpoints.terrainHeight(50.123456, 19.654321).toDouble(), altitude!!.inMeters, 1.0)
        assertEquals(ElevationEndpoints.terrainHeight(50.9, 19.1).toDouble(), again!!.inMeters, 1.0)
        assertEquals("the tile N50E019 is fetched once and then read from the phone", 1, downloads)
        assertTrue(File(ApplicationConstants.getAltitudeDataDirectory(context), "N50E019.hgt").exists())
    }

    @Test
    fun aUserWithoutProGetsNoTile() {
        signIn("altitudefree", pro = false)

        val altitude = runBlocking { repository().getAltitude(LatLng.create(49.5, 20.5)) {} }

        assertNull(altitude)
        assertTrue(File(ApplicationConstants.getAltitudeDataDirectory(context)).list().orEmpty().isEmpty())
    }
}
