package pl.norririo.galmelia.restoreData.restoreData

/** A user's data the app rebuilds from the server after sign-in. */
interface UserDataToRestore {
    val description: DataToRestoreDescription

    suspend fun restore(userToken: String): RestoreDataResult
}

enum class RestoreDataResult { SUCCESS, FAILURE }

/** Names one piece of data to restore; [executeOnce] pieces run only once per install. */
data class DataToRestoreDescription(
    val identificationKey: String,
    val isNecessaryToStartApplication: Boolean,
    val executeOnce: Boolean,
)
