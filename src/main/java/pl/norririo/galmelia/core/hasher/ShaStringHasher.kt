package pl.norririo.galmelia.core.hasher

import java.security.MessageDigest

/** SHA-1 of the UTF-8 text, as lowercase hex. */
class ShaStringHasher : StringHasher {
    override fun hashString(valueToHash: String): String =
        MessageDigest.getInstance("SHA-1")
            .digest(valueToHash.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
