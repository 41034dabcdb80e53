/*
 * Value type with no fields: equals accepts only other EmptyInsets and then compares fixed
 * constants, and hashCode reads no instance state, so every instance hashes alike.
 */
package unnamed;

public final class EmptyInsets {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (other == null) return false;
        if (!(other instanceof EmptyInsets)) return false;

        if (!(DpValue.areEqual(0f, 0f))) return false;
        if (!(DpValue.areEqual(0f, 0f))) return false;
        if (!(DpValue.areEqual(0f, 0f))) return false;
        if (!(DpValue.areEqual(1f, 1f))) return false;
        if (!(DpValue.areEqual(0f, 0f))) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The five constants are folded in the same order equals checks them, with multiplier 31.
        int result = HashUtils.mixFloat(1f, HashUtils.mixFloat(0f, HashUtils.mixFloat(0f, Float.hashCode(0f) * 31, 31), 31), 31);
        return Float.hashCode(0f) + result;
    }
}
