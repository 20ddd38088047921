/*
 * Errors shown while adding a point: a failed request, a missing name or a missing position.
 */
package pl.norririo.galmelia.wayPoints.addPoint.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure

internal sealed class AddMyPointErrorEffect {
    class ErrorOccured(val requestFailure: RequestFailure) : AddMyPointErrorEffect()

    object EmptyName : AddMyPointErrorEffect()

    object EmptyPosition : AddMyPointErrorEffect()
}
