package pl.norririo.library.kotlinTestUtils.template

/**
 * Holds a whenever block's return for later and, then or thenAlso steps.
 */
class WheneverObjectUnderTest<Output>(val wheneverOutput: Output)
