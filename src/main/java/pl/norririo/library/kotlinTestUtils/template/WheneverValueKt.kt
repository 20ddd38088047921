/*
 * Infix `and` runs a suspending block on the wrapped object and returns the wrapper for chaining.
 */
@file:JvmName("WheneverValueKt")

package pl.norririo.library.kotlinTestUtils.template

suspend infix fun <ObjectUnderTest> WheneverValue<ObjectUnderTest>.and(block: suspend ObjectUnderTest.() -> Unit) =
    apply { objectUnderTest.block() }
