/*
 * Registers an in-memory security provider under the name "AndroidKeyStore" that serves a KeyStore
 * of that type and an AES KeyGenerator, so code that looks these up through the standard
 * java.security APIs gets the classes below. Both engines work on the object-level keys map:
 * generating a key with a KeyGenParameterSpec stores it under the spec's alias, and the key store
 * engine then returns, lists, counts and deletes entries in that same map. install has to run
 * before the code under test first asks for the provider. Apart from engineDeleteEntry, nothing
 * here empties the map, so keys stay for as long as the JVM keeps this object.
 */
package pl.norririo.galmelia.userAccount

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Test helper: the JVM has no "AndroidKeyStore", which the encrypted session storage opens. This
 * one keeps AES keys in memory, enough for EncryptedSharedPreferences under Robolectric.
 */
object FakeAndroidKeyStore {
    /**
     * Alias-to-key map shared by FakeKeyStoreSpi and FakeAesKeyGenerator; a second key made for
     * the same alias replaces the first.
     */
    internal val keys = mutableMapOf<String, SecretKey>()

    fun install() {
        // Removing first replaces any provider already registered under this name, including one
        // from an earlier install; addProvider on its own leaves an existing provider of the same
        // name in place and does not add the new one.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(FakeProvider())
    }

    class FakeProvider : Provider("AndroidKeyStore", "1.0", "In-memory AndroidKeyStore for tests") {
        init {
            // The JCA creates these engines by reflection from the class names, so they must stay
            // public nested classes with no-argument constructors.
            put("KeyStore.AndroidKeyStore", FakeKeyStoreSpi::class.java.name)
            put("KeyGenerator.AES", FakeAesKeyGenerator::class.java.name)
        }
    }

    class FakeKeyStoreSpi : KeyStoreSpi() {
        /**
         * The password is ignored, and only secret keys are ever held; the certificate methods
         * below always answer null or false.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept: each call reports the current time.
         */
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Any key that is not a SecretKey, such as a private key, makes this cast throw
            // ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * toList copies the aliases, so changing the map later does not change an enumeration
         * already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in keys
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Storing and loading do nothing because the entries live only in the map, so a load with
         * a null stream, as the Android key store is opened, just succeeds.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) = Unit
    }

    class FakeAesKeyGenerator : KeyGeneratorSpi() {
        /**
         * Only the spec overload of engineInit sets this, so a generator initialised by key size
         * or random alone fails in engineGenerateKey.
         */
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // A parameter spec of any other type, or null, makes this cast throw.
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: error("Not initialised")
            // SunJCE is named so the lookup cannot return this provider's own KeyGenerator.AES; a
            // keySize of 0 or below falls back to 256 bits, while a spec asking for 128 gets 128.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(spec.keySize.takeIf { it > 0 } ?: 256) }.generateKey()
            // Storing under the spec's alias is what lets FakeKeyStoreSpi return this key
            // afterwards.
            keys[spec.keystoreAlias] = key
            return key
        }
    }
}
