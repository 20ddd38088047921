/*
 * Builds a TestConfigurator from a DSL block but does not apply it.
 */
@file:JvmName("TestConfiguratorKt")

package pl.norririo.galmelia.test.coroutine

fun configureTest(configBlock: TestConfigurator.() -> Unit): TestConfigurator {
    return TestConfigurator().apply(configBlock)
}
