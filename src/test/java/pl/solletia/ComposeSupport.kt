/*
 * Reads Compose semantics from ordinary views in tests. semanticsRoots descends through ViewGroups
 * to each ComposeView and takes the unmerged root node of its ViewRootForTest children. The public
 * functions then search those trees for texts or for a clickable node.
 */
package pl.solletia

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The Compose semantics roots under [view]. */
private fun semanticsRoots(view: View): List<SemanticsNode> = when (view) {
    is ComposeView -> (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<ViewRootForTest>()
        .map { it.semanticsOwner.unmergedRootSemanticsNode }
    is ViewGroup -> (0 until view.childCount).flatMap { semanticsRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts the Compose views under [view] show. */
fun texts(view: View): List<String> = semanticsRoots(view).flatMap { texts(it) }

/**
 * Depth first: a node's own Text values come before its descendants', and a node without Text adds
 * nothing of its own.
 */
fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

/** The innermost clickable Compose node under [view] that shows [text] (any, when null). */
fun clickableWith(view: View, text: String?): SemanticsNode? =
    semanticsRoots(view).firstNotNullOfOrNull { clickableWith(it, text) }

/**
 * Children are searched before the node itself, so a clickable parent is returned only when no
 * descendant matches. texts(it) covers the node and all its descendants.
 */
private fun clickableWith(node: SemanticsNode, text: String?): SemanticsNode? =
    node.children.firstNotNullOfOrNull { clickableWith(it, text) }
        ?: node.takeIf { SemanticsActions.OnClick in it.config && (text == null || text in texts(it)) }
