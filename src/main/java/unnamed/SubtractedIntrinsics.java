package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Intrinsics;

public final class SubtractedIntrinsics implements IntrinsicSizeProvider {
    public final IntrinsicSizeProvider minuend;
    public final IntrinsicSizeProvider subtrahend;

    public SubtractedIntrinsics(IntrinsicSizeProvider provider, IntrinsicSizeProvider provider2) {
        this.minuend = provider;
        this.subtrahend = provider2;
    }

    @Override
    public final int minIntrinsicWidth(DensityScope density) {
        int minIntrinsicWidth = this.minuend.minIntrinsicWidth(density) - this.subtrahend.minIntrinsicWidth(density);
        if (minIntrinsicWidth < 0) {
            return 0;
        }
        return minIntrinsicWidth;
    }

    @Override
    public final int maxIntrinsicWidth(DensityScope density) {
        int maxIntrinsicWidth = this.minuend.maxIntrinsicWidth(density) - this.subtrahend.maxIntrinsicWidth(density);
        if (maxIntrinsicWidth < 0) {
            return 0;
        }
        return maxIntrinsicWidth;
    }

    @Override
    public final int minIntrinsicWidthInDirection(DensityScope density, LayoutDirection direction) {
        int minIntrinsicWidthInDirection = this.minuend.minIntrinsicWidthInDirection(density, direction) - this.subtrahend.minIntrinsicWidthInDirection(density, direction);
        if (minIntrinsicWidthInDirection < 0) {
            return 0;
        }
        return minIntrinsicWidthInDirection;
    }

    @Override
    public final int maxIntrinsicWidthInDirection(DensityScope density, LayoutDirection direction) {
        int maxIntrinsicWidthInDirection = this.minuend.maxIntrinsicWidthInDirection(density, direction) - this.subtrahend.maxIntrinsicWidthInDirection(density, direction);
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
        if (!EqualityHelper.areEqual(subtractedIntrinsics.minuend, this.minuend) || !EqualityHelper.areEqual(subtractedIntrinsics.subtrahend, this.subtrahend)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.subtrahend.hashCode() + (this.minuend.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "(" + this.minuend + " - " + this.subtrahend + ")";
    }
}
