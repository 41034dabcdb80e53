/*
 * Path measuring contract: total length, copying a segment into a path, and a point-containment
 * test.
 */
package unnamed

import androidx.compose.ui.graphics.AndroidPath

interface PathMeasure {
    val length: Float

    fun getSegment(destination: AndroidPath)

    fun containsPoint(x: Float, y: Float, output: AndroidPath): Boolean
}
