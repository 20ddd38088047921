package pl.norririo.library.kotlinTestUtils.template

/**
 * Carries the object that and, andWhenever and then blocks each receive.
 */
class ThenOutput<ObjectUnderTest>(val obj: ObjectUnderTest)
