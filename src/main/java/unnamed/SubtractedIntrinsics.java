/*
 * Intrinsic size provider that reports, for each of its four measurements, the first provider's
 * value minus the second's, clamped at zero. Top and bottom depend only on density. Left and right
 * also take a layout direction, which is passed to both operands. Equality and hashing depend on
 * the operand order, so (a - b) and (b - a) are different values.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Intrinsics;

public final class SubtractedIntrinsics implements IntrinsicSizeProvider {
    /**
     * The value subtracted from; the result follows this provider's size.
     */
    public final IntrinsicSizeProvider minuend;
    /**
     * The value removed; when it exceeds the minuend, the result is 0.
     */
    public final IntrinsicSizeProvider subtrahend;

    public SubtractedIntrinsics(IntrinsicSizeProvider provider, IntrinsicSizeProvider provider2) {
        this.minuend = provider;
        this.subtrahend = provider2;
    }

    @Override
    public final int getTop(Density density) {
        // For example, 14 minus 10 gives 4, while 10 minus 14 gives -4 and is clamped to 0.
        int minIntrinsicWidth = this.minuend.getTop(density) - this.subtrahend.getTop(density);
        if (minIntrinsicWidth < 0) {
            return 0;
        }
        return minIntrinsicWidth;
    }

    @Override
    public final int getBottom(Density density) {
        // Same clamping as getTop, so a result is never negative.
        int maxIntrinsicWidth = this.minuend.getBottom(density) - this.subtrahend.getBottom(density);
        if (maxIntrinsicWidth < 0) {
            return 0;
        }
        return maxIntrinsicWidth;
    }

    @Override
    public final int getLeft(Density density, LayoutDirection direction) {
        // Both operands receive the same density and direction, so their values are compared in
        // the same frame.
        int minIntrinsicWidthInDirection = this.minuend.getLeft(density, direction) - this.subtrahend.getLeft(density, direction);
        if (minIntrinsicWidthInDirection < 0) {
            return 0;
        }
        return minIntrinsicWidthInDirection;
    }

    @Override
    public final int getRight(Density density, LayoutDirection direction) {
        // A subtrahend larger than the minuend yields 0, not a negative value.
        int maxIntrinsicWidthInDirection = this.minuend.getRight(density, direction) - this.subtrahend.getRight(density, direction);
        if (maxIntrinsicWidthInDirection < 0) {
            return 0;
        }
        return maxIntrinsicWidthInDirection;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubtractedIntrinsics)) {
            return false;
        }
        SubtractedIntrinsics subtractedIntrinsics = (SubtractedIntrinsics) other;
        // Operands are compared position by position, not as an unordered pair.
        if (!Intrinsics.areEqual(subtractedIntrinsics.minuend, this.minuend) || !Intrinsics.areEqual(subtractedIntrinsics.subtrahend, this.subtrahend)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31 times the minuend's hash plus the subtrahend's hash. This needs both operands
        // non-null.
        return this.subtrahend.hashCode() + (this.minuend.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Renders as (minuend - subtrahend), using each operand's own toString.
        return "(" + this.minuend + " - " + this.subtrahend + ")";
    }
}
