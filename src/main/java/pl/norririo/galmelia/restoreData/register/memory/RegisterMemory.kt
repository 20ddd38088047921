/*
 * Remembers which restores have finished, keyed by identificationKey, in a private
 * SharedPreferences file. A finished key is stored as true, and a key marked not executed is
 * removed. So contains reads false both for keys never saved and for removed ones.
 */
package pl.norririo.galmelia.restoreData.register.memory

import android.content.Context
import androidx.core.content.edit
import pl.norririo.galmelia.restoreData.restoreData.DataToRestoreDescription

/** Which restores have already run successfully, by their identification keys. */
interface RegisterMemory {
    fun contains(description: DataToRestoreDescription): Boolean
    fun saveExecuted(description: DataToRestoreDescription)
    fun saveNotExecuted(description: DataToRestoreDescription)
}

class PreferencesRegisterMemory(context: Context) : RegisterMemory {
    private val preferences = context.getSharedPreferences("restore_register", Context.MODE_PRIVATE)

    override fun contains(description: DataToRestoreDescription) =
        preferences.getBoolean(description.identificationKey, false)

    /**
     * androidx edit defaults to apply, so the flag is visible at once but written to disk later.
     */
    override fun saveExecuted(description: DataToRestoreDescription) =
        preferences.edit { putBoolean(description.identificationKey, true) }

    override fun saveNotExecuted(description: DataToRestoreDescription) =
        preferences.edit { remove(description.identificationKey) }
}
