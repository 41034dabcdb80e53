/*
 * Defines a DelegatableNode with two callbacks; both default bodies do nothing, so implementers
 * override only the ones they need.
 */
package unnamed

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.layout.LayoutCoordinates

interface PayloadListener : DelegatableNode {
    fun onPayload(coordinates: LayoutCoordinates) {}
    fun onTimeout(milliseconds: Long) {}
}
