package pl.norririo.galmelia.restoreData.register

import pl.norririo.galmelia.restoreData.restoreData.DataToRestore
import pl.norririo.galmelia.restoreData.restoreData.UserDataToRestore

/** Collects what is restored after sign-in; [await] waits for what the app needs to start. */
interface RestoreRegister {
    fun registerUserDataToRestore(dataToRestore: UserDataToRestore)
    fun registerDataToRestore(dataToRestore: DataToRestore)
    suspend fun await()
}
