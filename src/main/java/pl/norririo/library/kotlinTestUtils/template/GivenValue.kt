package pl.norririo.library.kotlinTestUtils.template

class GivenValue<Value>(private val setupBlock: suspend () -> Value) {

    /**
     * Runs the setup block anew on every call, giving a fresh value.
     */
    suspend fun getValue(): Value = setupBlock()

}
