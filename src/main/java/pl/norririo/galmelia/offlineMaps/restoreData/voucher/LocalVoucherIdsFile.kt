/*
 * Reads the voucher map ids stored in an encrypted file in the given directory.
 */
package pl.norririo.galmelia.offlinemaps.restoreData.voucher

import java.io.File
import se.simbio.encryption.Encryption

class LocalVoucherIdsFile(fileDirectory: File) {

    private val voucherContentFile: File = File(fileDirectory, "database.galmelia")
    private val encryption = Encryption.getDefault("ENCRYPTION_KEY_PLACEHOLDER", "ENCRYPTION_SALT_PLACEHOLDER", ByteArray(16))

    fun getIdsFromFile(): List<Int> {
        // The decrypted text is split on commas and every entry that is not an integer is dropped.
        // For example, "3,x,7" yields [3, 7], and an empty string yields an empty list.
        return getDecryptedFileContent().split(',').mapNotNull { it.toIntOrNull() }
    }

    // Returns an empty string when the file is missing or cannot be decrypted.
    private fun getDecryptedFileContent(): String {
        return try {
            encryption.decrypt(voucherContentFile.readText())
        } catch (throwable: Throwable) {
            ""
        }
    }
}
