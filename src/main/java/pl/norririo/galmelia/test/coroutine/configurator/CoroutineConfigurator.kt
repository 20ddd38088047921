/*
 * Settings for the test Main dispatcher. validate() rejects any delay change unless coroutines run
 * immediately, because only TestDispatcher applies it.
 */
package pl.norririo.galmelia.test.coroutine.configurator

class CoroutineConfigurator {
    var runImmediately = false
    var delayConfig: DelayConfiguration = DelayConfiguration.DoNotOverride

    fun validate(){
        if (!runImmediately && delayConfig != DelayConfiguration.DoNotOverride){
            throw IllegalStateException("You cannot override delay without running coroutine immediately")
        }
    }
}
