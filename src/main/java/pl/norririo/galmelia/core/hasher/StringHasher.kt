/*
 * Declares a contract that turns one string into a hashed string.
 */
package pl.norririo.galmelia.core.hasher

interface StringHasher {

    fun hashString(valueToHash: String): String
}
