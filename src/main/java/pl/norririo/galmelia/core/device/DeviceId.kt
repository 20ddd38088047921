/*
 * Maps each device kind to a fixed integer code, with Unknown as 0.
 */
package pl.norririo.galmelia.core.device

enum class DeviceId(val value: Int) {
    Android(1),
    Ipad(3),
    Iphone(4),
    Unknown(0)
}
