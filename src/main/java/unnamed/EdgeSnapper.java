/*
 * Scroll-distance policy that brings a child into view by the shorter of two moves, aligning
 * either its leading or its trailing edge with the container. It scrolls nothing when the child
 * already fits or already covers the whole viewport, and it animates with the default spec.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec;

public final class EdgeSnapper implements BringIntoViewSpec {
    public final AnimationSpec interpolator;

    public EdgeSnapper() {
        BringIntoViewSpec.Companion companion = BringIntoViewSpec.Companion;
        // Captured once at construction; getScrollAnimationSpec returns this same instance on each
        // call.
        this.interpolator = BringIntoViewSpec.Companion.getDefaultScrollAnimationSpec();
    }

    @Override
    public final AnimationSpec getScrollAnimationSpec() {
        return this.interpolator;
    }

    @Override
    public final float calculateScrollDistance(float offset, float size, float containerSize) {
        float trailingEdge = size + offset;
        if (offset >= 0.0f && trailingEdge <= containerSize) {
            return 0.0f;
        }
        // Content larger than the container that already spans it needs no scrolling.
        if (offset < 0.0f && trailingEdge > containerSize) {
            return 0.0f;
        }
        float abs = Math.abs(offset);
        float overflow = trailingEdge - containerSize;
        // Chooses the shorter move. Offset 80, size 50, container 100 gives trailing edge 130 and
        // overflow 30, so 30 beats 80; offset -20 with the same sizes gives overflow -70, so -20
        // wins.
        return abs < Math.abs(overflow) ? offset : overflow;
    }
}
