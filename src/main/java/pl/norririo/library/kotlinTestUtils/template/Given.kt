/*
 * Wraps a suspending setup block; each getValue call runs it again.
 */
package pl.norririo.library.kotlinTestUtils.template

class Given<ObjectUnderTest>(private val setupBlock: suspend () -> ObjectUnderTest) {

    suspend fun getValue(): ObjectUnderTest = setupBlock()

}
