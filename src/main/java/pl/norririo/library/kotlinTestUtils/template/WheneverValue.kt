/*
 * Wraps an object under test so steps can be chained on it.
 */
package pl.norririo.library.kotlinTestUtils.template

class WheneverValue<ObjectUnderTest>(val objectUnderTest: ObjectUnderTest)
