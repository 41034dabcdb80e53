/*
 * A DrawScope that can also be disposed.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope

interface Releasable : DrawScope {
    fun dispose()
}
