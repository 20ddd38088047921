package pl.solletia

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.koin.core.context.stopKoin
import pl.norririo.galmelia.userAccount.FakeAndroidKeyStore

/**
 * What Robolectric runs in place of [GalmeliaApplication] (it picks "Test" + the manifest's
 * class). Android creates the manifest's content providers before Application.onCreate;
 * Robolectric does not (robolectric#8461), so this does it first. The JVM has no AndroidKeyStore
 * for the stored session, and every test starts a new Application, so Koin is stopped first.
 */
class TestGalmeliaApplication : GalmeliaApplication() {
    override fun onCreate() {
        stopKoin()
        FakeAndroidKeyStore.install()
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
        }
        super.onCreate()
    }
}
