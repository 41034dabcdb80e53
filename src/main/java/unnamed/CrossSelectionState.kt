/*
 * Exposes a read-only Boolean isCrossing flag alongside a text-selection CrossStatus.
 */
package unnamed

import androidx.compose.foundation.text.selection.CrossStatus

internal interface CrossSelectionState {
    public val isCrossing: Boolean

    /** The cross status. */
    public val crossStatus: CrossStatus
}
