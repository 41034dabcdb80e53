package unnamed

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastMap
import androidx.compose.foundation.layout.LayoutScopeMarker

/**
 * Intrinsic sizes are computed by running measure with each child wrapped in an DefaultIntrinsicMeasurable.
 * Implementations therefore only provide measure.
 */
@KeepAnnotation
@LayoutScopeMarker
internal interface IntrinsicMeasurePolicy {
    /**
     * Measures the layout using the [measurables] and returns a [MeasureResult].
     */
    public fun measure(layout: MeasureScope, measurables: List<DefaultIntrinsicMeasurable>, constraints: Long): MeasureResult

    /**
     * Calculates the maximum intrinsic width of the layout for the given [height].
     *
     * @see minIntrinsicWidth
     * @see maxIntrinsicHeight
     * @see minIntrinsicHeight
     */
    public fun maxIntrinsicWidth(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
        // Each child is wrapped so it reports its max intrinsic width instead of being measured
        // normally.
        val intrinsicsMeasurables = measurables.fastMap { measurable ->
            DefaultIntrinsicMeasurable(
                measurable, IntrinsicMinMax.Max,
                IntrinsicWidthHeight.Width
            )
        }
        // The given height goes into the constraints; only the width of the resulting layout is
        // read.
        val layoutSize = measure(
            IntrinsicsMeasureScope(
                scope, scope
                    .layoutDirection
            ),
            intrinsicsMeasurables, Constraints(maxHeight = height).value
        )
        return layoutSize.width
    }

    /**
     * Calculates the maximum intrinsic height of the layout for the given [width].
     *
     * @see minIntrinsicHeight
     * @see maxIntrinsicWidth
     * @see minIntrinsicWidth
     */
    public fun maxIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
        // Each child is wrapped so it reports its max intrinsic height.
        val intrinsicsMeasurables = measurables.fastMap { measurable ->
            DefaultIntrinsicMeasurable(
                measurable, IntrinsicMinMax.Max,
                IntrinsicWidthHeight.Height
            )
        }
        // The given width goes into the constraints; only the resulting height is read.
        val layoutSize = measure(
            IntrinsicsMeasureScope(scope, scope.layoutDirection),
            intrinsicsMeasurables, Constraints(maxWidth = width).value
        )
        return layoutSize.height
    }

    /**
     * Calculates the minimum intrinsic width of the layout for the given [height].
     *
     * @see maxIntrinsicWidth
     * @see maxIntrinsicHeight
     * @see minIntrinsicHeight
     */
    public fun minIntrinsicWidth(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
        // Same as maxIntrinsicWidth, but the children report their minimum width.
        val intrinsicsMeasurables = measurables.fastMap { measurable ->
            DefaultIntrinsicMeasurable(
                measurable, IntrinsicMinMax
                    .Min,
                IntrinsicWidthHeight.Width
            )
        }
        val layoutSize = measure(
            IntrinsicsMeasureScope(scope, scope.layoutDirection),
            intrinsicsMeasurables, Constraints(maxHeight = height).value
        )
        return layoutSize.width
    }

    /**
     * Calculates the minimum intrinsic height of the layout for the given [width].
     *
     * @see maxIntrinsicHeight
     * @see maxIntrinsicWidth
     * @see minIntrinsicWidth
     */
    public fun minIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
        // Same as maxIntrinsicHeight, but the children report their minimum height.
        val intrinsicsMeasurables = measurables.fastMap { measurable ->
            DefaultIntrinsicMeasurable(
                measurable, IntrinsicMinMax.Min,
                IntrinsicWidthHeight.Height
            )
        }
        val layoutSize = measure(
            IntrinsicsMeasureScope(scope, scope.layoutDirection),
            intrinsicsMeasurables, Constraints(maxWidth = width).value
        )
        return layoutSize.height
    }
}
