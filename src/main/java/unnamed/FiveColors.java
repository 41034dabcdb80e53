/*
 * Immutable value holding five colours, each stored as a long, with equality and hashing over all
 * five in order.
 */
package unnamed;

public final class FiveColors {
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    public final long fifthColor;

    public FiveColors(long j4, long j5, long j6, long j7, long j8) {
        this.firstColor = j4;
        this.secondColor = j5;
        this.thirdColor = j6;
        this.fourthColor = j7;
        this.fifthColor = j8;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof FiveColors)) {
            FiveColors fiveColors = (FiveColors) obj;
            // Each pair is compared through PackedColor.areEqual, and the first mismatch ends the
            // check.
            if (PackedColor.areEqual(this.firstColor, fiveColors.firstColor) && PackedColor.areEqual(this.secondColor, fiveColors.secondColor) && PackedColor.areEqual(this.thirdColor, fiveColors.thirdColor) && PackedColor.areEqual(this.fourthColor, fiveColors.fourthColor) && PackedColor.areEqual(this.fifthColor, fiveColors.fifthColor)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i4 = PackedColor.STABLE;
        // Folds the fields left to right. It starts from the first colour's hash times 31, then
        // mixes in the second, third and fourth through HashUtils.mixLong, and finally adds the
        // fifth colour's plain hash. Equal objects therefore hash equally only if areEqual agrees
        // with the raw long values.
        return Long.hashCode(this.fifthColor) + HashUtils.mixLong(this.fourthColor, HashUtils.mixLong(this.thirdColor, HashUtils.mixLong(this.secondColor, Long.hashCode(this.firstColor) * 31, 31), 31), 31);
    }
}
