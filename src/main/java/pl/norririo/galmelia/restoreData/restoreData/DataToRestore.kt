package pl.norririo.galmelia.restoreData.restoreData

import pl.norririo.galmelia.restoreData.register.memory.RegisterMemory

/** Data the app rebuilds without the user's session. */
interface DataToRestore {
    val description: DataToRestoreDescription

    suspend fun restore(): RestoreDataResult
}

/** A run-once restore runs until it has succeeded once; the others run every time. */
fun DataToRestore.shouldBeExecuted(memory: RegisterMemory) = description.shouldBeExecuted(memory)

fun UserDataToRestore.shouldBeExecuted(memory: RegisterMemory) = description.shouldBeExecuted(memory)

private fun DataToRestoreDescription.shouldBeExecuted(memory: RegisterMemory) = !executeOnce || !memory.contains(this)
