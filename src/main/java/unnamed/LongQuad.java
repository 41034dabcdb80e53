/*
 * Immutable value of four longs whose equality and copy defaults go through PackedColor helpers.
 */
package unnamed;

public final class LongQuad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public LongQuad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof LongQuad)) {
            return false;
        }
        LongQuad longQuad = (LongQuad) obj;
        // All four fields must match under PackedColor.areEqual, checked in field order.
        return PackedColor.areEqual(this.first, longQuad.first) && PackedColor.areEqual(this.second, longQuad.second) && PackedColor.areEqual(this.third, longQuad.third) && PackedColor.areEqual(this.fourth, longQuad.fourth);
    }

    @Override
    public final int hashCode() {
        int zero = PackedColor.STABLE;
        // Folds first, second and third through HashUtils.mixLong with multiplier 31, then adds
        // the hash of fourth.
        return Long.hashCode(this.fourth) + HashUtils.mixLong(this.third, HashUtils.mixLong(this.second, Long.hashCode(this.first) * 31, 31), 31);
    }

    public final LongQuad copy(long first, long second, long third, long fourth) {
        // PackedColor.UNSPECIFIED means keep: any argument equal to it takes the current field, so
        // copy can never set a field to that value. copy(UNSPECIFIED, x, UNSPECIFIED, UNSPECIFIED)
        // changes only second.
        long j = PackedColor.UNSPECIFIED;
        if (first == j) {
            first = this.first;
        }
        if (second == j) {
            second = this.second;
        }
        if (third == j) {
            third = this.third;
        }
        if (fourth == j) {
            fourth = this.fourth;
        }
        return new LongQuad(first, second, third, fourth);
    }
}
