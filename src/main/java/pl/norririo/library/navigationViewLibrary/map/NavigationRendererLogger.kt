/*
 * Prints navigation-rendering debug messages to standard output, but only while enabled is true.
 * Each kind of draw has its own AtomicInteger, so every print also shows how many times that kind
 * has been drawn. The enabled check returns first, so counters advance only while logging is on.
 */
package pl.norririo.library.navigationViewLibrary.map

import java.util.concurrent.atomic.AtomicInteger

object NavigationRendererLogger {
    var enabled = false

    /**
     * The counters live in a singleton object, so they are never reset. incrementAndGet keeps
     * counts correct when draws are logged from several threads.
     */
    private val drawPolyline = AtomicInteger()
    private val drawUserPolyline = AtomicInteger()
    private val drawInstructions = AtomicInteger()
    private val drawMarkers = AtomicInteger()
    private val drawStartArrow = AtomicInteger()

    fun log(message: String) {
        if (!enabled) {
            return
        }
        println("NavigationView: $message")
    }

    fun polylineDraw(size: Int) {
        if (!enabled) {
            return
        }
        println("NavigationView: polyline draw with size: $size, times: ${drawPolyline.incrementAndGet()}")
    }

    fun userPolylineDraw(size: Int) {
        if (!enabled) {
            return
        }
        println("NavigationView: user polyline draw with size: $size, times: ${drawUserPolyline.incrementAndGet()}")
    }

    fun instructionDraw(size: Int) {
        if (!enabled) {
            return
        }
        println("NavigationView: instruction draw with size: $size, times: ${drawInstructions.incrementAndGet()}")
    }

    fun markersDraw(size: Int) {
        if (!enabled) {
            return
        }
        println("NavigationView: markers draw with size: $size, times: ${drawMarkers.incrementAndGet()}")
    }

    /**
     * Start-arrow draws have no size, so only the count is printed.
     */
    fun startArrowDraw() {
        if (!enabled) {
            return
        }
        println("NavigationView: start arrow draw, times: ${drawStartArrow.incrementAndGet()}")
    }
}
