/*
 * A single flag that makes TestConfigurator run LiveData work inline.
 */
package pl.norririo.galmelia.test.coroutine.configurator

class LiveDataConfigurator {
    var runImmediately = false
}
