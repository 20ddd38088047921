// Stand-in for the confettikit library (not served here; the particle engine is not rebuilt):
// draws each party's pieces once, fanned out over its spread from its start position, in its colours.
package io.github.vinceglb.confettikit.compose

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import io.github.vinceglb.confettikit.core.Party
import io.github.vinceglb.confettikit.core.Position
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun ConfettiKit(modifier: Modifier = Modifier, parties: List<Party>) {
    Canvas(modifier = modifier) {
        parties.forEach { party ->
            val start = when (val p = party.position) {
                is Position.Relative -> Offset((p.x * size.width).toFloat(), (p.y * size.height).toFloat())
            }
            val count = party.emitter.particles.coerceAtMost(200)
            for (i in 0 until count) {
                val degrees = party.angle - party.spread / 2.0 + party.spread * (i + 0.5) / count
                val distance = (party.maxSpeed.coerceAtLeast(party.speed) * 4f) * (1 + i % 5) / 5f
                val radians = Math.toRadians(degrees)
                drawRect(
                    color = Color(party.colors[i % party.colors.size]),
                    topLeft = Offset(
                        start.x + (cos(radians) * distance).toFloat(),
                        start.y + (sin(radians) * distance).toFloat(),
                    ),
                    size = Size(12f, 12f),
                )
            }
        }
    }
}
