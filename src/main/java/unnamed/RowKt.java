/*
 * Supplies the measure policy for horizontal rows. When arrangement and vertical alignment are
 * both the defaults, the shared static policy is returned without allocating anything. Otherwise a
 * policy is built from the arrangement's spacing and a cross-axis alignment, remembered in the
 * composer, and rebuilt only after either input changes.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutOrientation;

public abstract class RowKt {
    public static final androidx.compose.foundation.layout.m DefaultRowMeasurePolicy;

    static {
        CrossAxisVerticalAlignment crossAxis = new CrossAxisVerticalAlignment(AlignmentDefaults.top);
        DefaultRowMeasurePolicy = new androidx.compose.foundation.layout.m(LayoutOrientation.Horizontal, androidx.compose.foundation.layout.a.a, null, 0.0F, crossAxis);
    }

    public static final IntrinsicMeasurePolicy rowMeasurePolicy(HorizontalArrangement horizontal, VerticalBiasAlignment vertical, GroupComposer composer) {
        composer.startGroup(-837807694);
        IntrinsicMeasurePolicy policy;
        if (horizontal.equals(androidx.compose.foundation.layout.a.a) && vertical.equals(AlignmentDefaults.top)) {
            policy = RowKt.DefaultRowMeasurePolicy;
        } else {
            composer.startGroup(511388516);
            // The non-short-circuit | runs both changedSlot calls every time, so the vertical
            // alignment is still recorded even when the arrangement has already changed.
            boolean changed = composer.changedSlot(horizontal) | composer.changedSlot(vertical);
            Object cached = composer.rememberedValue();
            // EMPTY marks a slot with nothing remembered yet, as on the first composition, so the
            // policy is built in that case too.
            if (changed || cached == ComposerEmpty.EMPTY) {
                float spacing = horizontal.getSpacing();
                CrossAxisVerticalAlignment crossAxis = new CrossAxisVerticalAlignment(vertical);
                androidx.compose.foundation.layout.m measurePolicy = new androidx.compose.foundation.layout.m(LayoutOrientation.Horizontal, horizontal, null, spacing, crossAxis);
                composer.updateValue(measurePolicy);
                cached = measurePolicy;
            }
            // The inner group closes before the outer one, so starts and ends stay nested on both
            // branches.
            composer.endGroup();

            policy = (IntrinsicMeasurePolicy) cached;
        }
        composer.endGroup();
        return policy;
    }
}
