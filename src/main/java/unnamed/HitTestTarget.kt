package unnamed

/**
 * No member has a default, so implementers must supply all four.
 */
interface HitTestTarget {
    val flags: Int
    fun matches(element: androidx.compose.ui.f): Boolean
    fun hitTest(
        coordinator: androidx.compose.ui.node.j,
        orientation: Long,
        results: HitTestResults,
        depthWithinBounds: Boolean,
        startDepth: Boolean
    )
    fun shouldHitTest(element: androidx.compose.ui.node.j): Boolean
}
