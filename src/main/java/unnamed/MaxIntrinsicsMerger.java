/*
 * Merges two IntrinsicSizeProviders into one whose top, left, bottom and right are each the larger
 * of the two providers' values for the same density and layout direction. Equality, hashing and
 * the printed form are all built from the ordered pair of providers.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Intrinsics;

public final class MaxIntrinsicsMerger implements IntrinsicSizeProvider {
    public final IntrinsicSizeProvider first;
    public final IntrinsicSizeProvider second;

    public MaxIntrinsicsMerger(IntrinsicSizeProvider intrinsicSizeProvider, IntrinsicSizeProvider intrinsicSizeProvider2) {
        this.first = intrinsicSizeProvider;
        this.second = intrinsicSizeProvider2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MaxIntrinsicsMerger)) {
            return false;
        }
        MaxIntrinsicsMerger maxIntrinsicsMerger = (MaxIntrinsicsMerger) obj;
        // Order matters: a merger of (a, b) is not equal to one of (b, a), even though both give
        // the same edges.
        return Intrinsics.areEqual(maxIntrinsicsMerger.first, this.first) && Intrinsics.areEqual(maxIntrinsicsMerger.second, this.second);
    }

    @Override
    public final int hashCode() {
        // Both providers must be non-null here, because hashCode is called on each directly.
        return this.first.hashCode() + (this.second.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "(" + this.first + " ∪ " + this.second + ")";
    }

    @Override
    public final int getTop(Density density) {
        // Each edge is compared on its own, so tops of 4 and 10 give 10 whatever the bottoms are.
        return Math.max(this.first.getTop(density), this.second.getTop(density));
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        return Math.max(this.first.getLeft(density, layoutDirection), this.second.getLeft(density, layoutDirection));
    }

    @Override
    public final int getBottom(Density density) {
        return Math.max(this.first.getBottom(density), this.second.getBottom(density));
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        return Math.max(this.first.getRight(density, layoutDirection), this.second.getRight(density, layoutDirection));
    }
}
