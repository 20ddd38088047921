/*
 * Checks the register's rules using an in-memory record and restores that log each token they
 * receive. A run-once restore is repeated on each executeRestoring call until it reports success.
 * An every-time restore runs on every call, and a null token runs neither.
 */
package pl.norririo.galmelia.restoreData

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.galmelia.restoreData.register.RestoreDefaultRegister
import pl.norririo.galmelia.restoreData.register.memory.RegisterMemory
import pl.norririo.galmelia.restoreData.restoreData.DataToRestoreDescription
import pl.norririo.galmelia.restoreData.restoreData.RestoreDataResult
import pl.norririo.galmelia.restoreData.restoreData.UserDataToRestore

class RestoreRegisterTest {

    /**
     * Records executed restores by identification key; saveNotExecuted removes the key again.
     */
    private class Memory : RegisterMemory {
        val executed = mutableSetOf<String>()
        override fun contains(description: DataToRestoreDescription) = description.identificationKey in executed
        override fun saveExecuted(description: DataToRestoreDescription) { executed += description.identificationKey }
        override fun saveNotExecuted(description: DataToRestoreDescription) { executed -= description.identificationKey }
    }

    private class Restore(key: String, executeOnce: Boolean, var result: RestoreDataResult) : UserDataToRestore {
        val tokens = mutableListOf<String>()
        override val description = DataToRestoreDescription(key, true, executeOnce)
        /**
         * Logs the token and returns whatever result is set at the moment, so the test can turn a
         * failure into a success between runs.
         */
        override suspend fun restore(userToken: String): RestoreDataResult = result.also { tokens += userToken }
    }

    @Test
    fun aRunOnceRestoreRunsUntilItSucceedsAndNothingRunsWithoutAToken() = runBlocking {
        val register = RestoreDefaultRegister(Memory())
        val once = Restore("once", executeOnce = true, result = RestoreDataResult.FAILURE)
        val always = Restore("always", executeOnce = false, result = RestoreDataResult.SUCCESS)
        register.registerUserDataToRestore(once)
        register.registerUserDataToRestore(always)

        register.executeRestoring("t1")
        once.result = RestoreDataResult.SUCCESS
        register.executeRestoring("t2")
        register.executeRestoring("t3")
        register.executeRestoring(null)

        assertEquals(listOf("t1", "t2"), once.tokens)
        // Trace: t1 runs both and once fails; t2 runs both and once succeeds; t3 runs only always;
        // null runs neither.
        assertEquals(listOf("t1", "t2", "t3"), always.tokens)
    }
}
