/*
 * Forwards each MyMapViewEvent from a flow to the fragment's renderViewEvent. It also implements
 * FunctionAdapter, so the collector exposes a function reference to that method. Equality and
 * hashing are built on that reference.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.galmelia.myMap.state.MyMapViewEvent

internal class RenderViewEventCollector(
    private val fragment: MyMapFragment
) : FlowCollector<MyMapViewEvent>, FunctionAdapter {
    override suspend fun emit(value: MyMapViewEvent) {
        fragment.renderViewEvent(value)
    }

    /**
     * Each call builds a new reference object, so equals and hashCode rely on references to the
     * same fragment and method comparing equal, not on identity.
     */
    override fun getFunctionDelegate(): Function<*> =
        AdaptedFunctionReference(
            2,
            fragment,
            MyMapFragment::class.java,
            "renderViewEvent",
            "renderViewEvent(Lpl/norririo/galmelia/myMap/state/MyMapViewEvent;)V",
            4
        )

    // Collectors adapting the same fragment function are equal.
    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the same reference that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
