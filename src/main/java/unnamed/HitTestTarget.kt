/*
 * Internal contract for hit testing layout nodes: a flags value, a match check on modifier nodes,
 * a test that writes into a HitTestResult, and a per-node shouldHitTest check.
 */
package unnamed

internal interface HitTestTarget {
    val flags: Int
    fun matches(element: androidx.compose.ui.Modifier.Node): Boolean
    fun hitTest(
        coordinator: androidx.compose.ui.node.LayoutNode,
        orientation: Long,
        results: androidx.compose.ui.node.HitTestResult,
        depthWithinBounds: Boolean,
        startDepth: Boolean
    )
    fun shouldHitTest(element: androidx.compose.ui.node.LayoutNode): Boolean
}
