// Stand-in for the confettikit library (not served here): the shape of a confetti piece.
package io.github.vinceglb.confettikit.core.models

sealed interface Shape {
    data object Square : Shape
}
