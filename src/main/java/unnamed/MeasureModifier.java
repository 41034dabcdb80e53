/*
 * Layout modifier node that hands all measurement to a stored three-argument function.
 */
package unnamed;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.layout.Measurable;

public final class MeasureModifier extends androidx.compose.ui.f implements androidx.compose.ui.node.h {

    public TriFunction measureBlock;

    @Override // androidx.compose.ui.node.h
    public final MeasureResult r(SizedLayout2 sizedLayout2, Measurable measurable, long constraints) {
        // The raw long constraints are wrapped in Constraints before the call. measureBlock must
        // be set first, and it must return a MeasureResult or the cast fails.
        return (MeasureResult) this.measureBlock.invoke(sizedLayout2, measurable, new Constraints(constraints));
    }

    @Override
    public final String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ')';
    }
}
