package pl.norririo.galmelia.test.coroutine.configurator

sealed class DelayConfiguration {
    object DoNotOverride : DelayConfiguration() //Delay as is.
    object Skip : DelayConfiguration() //Even delay is skipped.
    /**
     * The value goes to Thread.sleep in milliseconds, so a negative value throws there.
     */
    class Override(val value: Long) : DelayConfiguration() // delay is override with value.
}
