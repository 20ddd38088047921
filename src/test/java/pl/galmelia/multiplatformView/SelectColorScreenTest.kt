/*
 * Renders SelectColorScreen in a Robolectric activity with Dotted passed in, then waits for
 * layout. It clicks two style icons through their OnClick semantics actions and checks the styles
 * handed to the callback and the icons' measured widths. Icons are found by a depth-first search
 * of the unmerged semantics tree.
 */
package pl.galmelia.multiplatformView

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.norririo.galmelia.core.color.Color
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.solletia.runUntil

/** The colour and trace-style picker: each style icon picks its own style and is drawn larger when picked. */
@RunWith(RobolectricTestRunner::class)
class SelectColorScreenTest {

    @Test
    fun theDottedAndSquareIconsPickTheirOwnStyles() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Four copies of one colour, with the first passed as the current colour.
        val colors = List(4) { Color.fromHex("#2C579B") }
        val picked = mutableListOf<RouteOnMapTraceType>()
        val view = ComposeView(activity).apply {
            setContent { SelectColorScreen(colors, colors.first(), RouteOnMapTraceType.Dotted, {}, { picked += it }) }
        }
        activity.setContentView(view)
        // Gives 0 while an icon is missing or not yet measured, so the wait below can poll it.
        val width = { id: String -> icon(view, id)?.size?.width ?: 0 }
        runUntil { width("dotted") > 0 && width("squared") > 0 }

        // Invokes the semantics click action directly instead of a touch. The !! fails the test if
        // the icon or its action is absent.
        icon(view, "dotted")!!.config[SemanticsActions.OnClick].action!!.invoke()
        icon(view, "squared")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(RouteOnMapTraceType.Dotted, RouteOnMapTraceType.Squared), picked)
        // The screen was given Dotted and that argument never changes, so the dotted icon must
        // still be the wider one after both clicks. The message shows both widths on failure.
        assertTrue("${width("dotted")} ${width("squared")}", width("dotted") > width("squared"))
    }

    /** The style icon described as [id]. */
    private fun icon(view: ComposeView, id: String): SemanticsNode? =
        (view.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { find(it, id) }

    /**
     * ContentDescription is a list, so contains needs an entry equal to id, not a substring.
     */
    private fun find(node: SemanticsNode, id: String): SemanticsNode? =
        node.takeIf { node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(id) == true }
            ?: node.children.firstNotNullOfOrNull { find(it, id) }
}
