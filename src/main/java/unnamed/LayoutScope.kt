/*
 * Exposes density, layout direction and a size packed into one Long.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface LayoutScope {

    val density: Density

    val layoutDirection: LayoutDirection

    fun packedSize(): Long

}
