/*
 * Chains another action after whenever: it feeds the previous output into block and wraps block's
 * result as the new output.
 */
package pl.norririo.library.kotlinTestUtils.template

suspend infix fun <Input, Output> WheneverObjectUnderTest<Input>.and(block: suspend (Input) -> Output): WheneverObjectUnderTest<Output> =
    wheneverOutput.run { block(wheneverOutput) }.run(::WheneverObjectUnderTest)
