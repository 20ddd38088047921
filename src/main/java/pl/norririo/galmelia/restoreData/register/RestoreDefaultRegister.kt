/*
 * Collects restore tasks keyed by identification key, then runs them in coroutines split into
 * those needed to start the application and the rest. Registration skips once-only tasks already
 * held in registerMemory, and executeRestoring filters again with shouldBeExecuted. The necessary
 * tasks run under restoreJob, which await joins, while the others run alongside them. Each outcome
 * is written back to registerMemory as executed or not executed, and later registration and
 * filtering consult that record.
 */
package pl.norririo.galmelia.restoreData.register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import pl.norririo.galmelia.restoreData.register.memory.RegisterMemory
import pl.norririo.galmelia.restoreData.restoreData.DataToRestore
import pl.norririo.galmelia.restoreData.restoreData.DataToRestoreDescription
import pl.norririo.galmelia.restoreData.restoreData.RestoreDataResult
import pl.norririo.galmelia.restoreData.restoreData.UserDataToRestore
import pl.norririo.galmelia.restoreData.restoreData.shouldBeExecuted

internal class RestoreDefaultRegister(val registerMemory: RegisterMemory) : RestoreRegister {

    /**
     * Holds the batch of necessary tasks only; each executeRestoring run replaces it.
     */
    var restoreJob: Job? = null
    /**
     * Keyed by identificationKey, so registering a second task with the same key replaces the
     * first.
     */
    val toRestoreMap: MutableMap<String, DataToRestore> = mutableMapOf()
    val toRestoreUserMap: MutableMap<String, UserDataToRestore> = mutableMapOf()

    override fun registerUserDataToRestore(dataToRestore: UserDataToRestore) {
        val description = dataToRestore.description
        // A task is dropped only when it is once-only and its description is already in
        // registerMemory; with executeOnce false it is always stored.
        if (!description.executeOnce || !registerMemory.contains(description)) {
            toRestoreUserMap[description.identificationKey] = dataToRestore
        }
    }

    override fun registerDataToRestore(dataToRestore: DataToRestore) {
        val description = dataToRestore.description
        if (!description.executeOnce || !registerMemory.contains(description)) {
            toRestoreMap[description.identificationKey] = dataToRestore
        }
    }

    /**
     * Returns only after every task ends, because coroutineScope waits for all its children,
     * including the necessary job launched into this scope.
     */
    suspend fun executeRestoring(token: String?) = coroutineScope {

        val dataToRestoreWhichShouldBeExecuted = toRestoreMap.values
            .filter { it.shouldBeExecuted(registerMemory) }

        val userDataToRestoreWhichShouldBeExecuted = toRestoreUserMap.values
            .filter { it.shouldBeExecuted(registerMemory) }

        val necessaryData = dataToRestoreWhichShouldBeExecuted
            .filter { it.description.isNecessaryToStartApplication }
        val necessaryUserData = userDataToRestoreWhichShouldBeExecuted
            .filter { it.description.isNecessaryToStartApplication }

        launchNecessaryData(
            scope = this,
            token = token,
            necessaryUserData = necessaryUserData,
            necessaryData = necessaryData
        )

        // List minus removes the elements found in necessaryData, leaving only the tasks not
        // marked necessary.
        val unnecessaryData = dataToRestoreWhichShouldBeExecuted - necessaryData
        val unnecessaryUserData = userDataToRestoreWhichShouldBeExecuted - necessaryUserData

        launchUnnecessaryData(
            token = token,
            unnecessaryUserData = unnecessaryUserData,
            unnecessaryData = unnecessaryData
        )
    }

    private fun launchNecessaryData(
        scope: CoroutineScope,
        token: String?,
        necessaryUserData: List<UserDataToRestore>,
        necessaryData: List<DataToRestore>
    ) {
        // Cancels the previous run's necessary job, if any, along with its child launches.
        restoreJob?.cancel()
        // Launched rather than awaited, so the unnecessary tasks start immediately and run
        // concurrently with these.
        restoreJob = scope.launch {
            necessaryUserData.forEach { restore ->
                launch { restoreUserData(restore, token) }
            }
            necessaryData.forEach { restore ->
                launch { restoreData(restore) }
            }
        }
    }

    private suspend fun launchUnnecessaryData(
        token: String?,
        unnecessaryUserData: List<UserDataToRestore>,
        unnecessaryData: List<DataToRestore>
    ) = coroutineScope {
        unnecessaryUserData.forEach { restore ->
            launch { restoreUserData(restore, token) }
        }
        unnecessaryData.forEach { restore ->
            launch { restoreData(restore) }
        }
    }

    private suspend fun restoreUserData(data: UserDataToRestore, token: String?) {
        // Any exception becomes FAILURE, so one failing item does not cancel its siblings and its
        // outcome is still recorded.
        // Without a session token the user's data cannot be restored.
        val result = try {
            token?.let { data.restore(it) } ?: RestoreDataResult.FAILURE
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            RestoreDataResult.FAILURE
        }
        handleResult(result, data.description)
    }

    /**
     * Any exception is turned into FAILURE here, but unlike in restoreUserData it is not printed.
     */
    private suspend fun restoreData(data: DataToRestore) {
        val result = try {
            data.restore()
        } catch (throwable: Throwable) {
            RestoreDataResult.FAILURE
        }
        handleResult(result, data.description)
    }

    /**
     * The recorded state is what shouldBeExecuted and the registration checks read on later runs.
     */
    private fun handleResult(result: RestoreDataResult, description: DataToRestoreDescription) {
        when (result) {
            RestoreDataResult.SUCCESS -> {
                registerMemory.saveExecuted(description)
            }
            RestoreDataResult.FAILURE -> {
                registerMemory.saveNotExecuted(description)
            }
        }
    }

    /**
     * Joins only the necessary tasks, and returns at once if no run has launched them yet.
     */
    override suspend fun await() {
        restoreJob?.join()
    }
}
