/*
 * Supplies the then and and steps that end a given/whenever chain. Steps on results either replace
 * the carried value with the block's return, or run the block and keep the value. Steps taking a
 * ThenOutput run the block on its object and return that same wrapper.
 */
package pl.norririo.library.kotlinTestUtils.template

/**
 * The block's return becomes the next value. For example, then { it.size } on a three-item list
 * makes the next and receive 3.
 */
suspend inline infix fun <Result, Output> WheneverObjectUnderTest<Result>.then(block: (Result) -> Output): ThenResultOutput<Output> =
    wheneverOutput.run(block).run(::ThenResultOutput)

suspend inline infix fun <Input, Output> ThenResultOutput<Input>.and(block: (Input) -> Output): ThenResultOutput<Output> =
    output.run(block).run(::ThenResultOutput)

suspend infix inline fun <ObjectUnderTest> WheneverValue<ObjectUnderTest>.then(block: (ObjectUnderTest) -> Unit) =
    objectUnderTest.also(block).let(::ThenOutput)

/**
 * Unlike then, the block's return is discarded and the original result is carried on.
 */
suspend infix inline fun <Result> WheneverObjectUnderTest<Result>.thenAlso(block: (Result) -> Unit): ThenResultOutput<Result> =
    wheneverOutput.also(block).run(::ThenResultOutput)

suspend infix inline fun <ObjectUnderTest> ThenOutput<ObjectUnderTest>.and(block: (ObjectUnderTest) -> Unit): ThenOutput<ObjectUnderTest> =
    obj.also(block).let { this }

suspend infix inline fun <Input> ThenResultOutput<Input>.andAlso(block: (Input) -> Unit): ThenResultOutput<Input> {
    return output.also(block).let { this }
}

suspend infix inline fun <ObjectUnderTest> ThenOutput<ObjectUnderTest>.andWhenever(block: (ObjectUnderTest) -> Unit): ThenOutput<ObjectUnderTest> =
    obj.also(block).let { this }

suspend inline infix fun <ObjectUnderTest> ThenOutput<ObjectUnderTest>.then(block: (ObjectUnderTest) -> Unit): ThenOutput<ObjectUnderTest> =
    obj.also(block).let { this }
