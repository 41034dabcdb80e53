package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FloatKey {
    public final Float weight;
    public FloatTransform key;

    public FloatKey(Float weight, FloatTransform key) {
        this.weight = weight;
        this.key = key;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof FloatKey) {
            final var otherKey = ((FloatKey) other);
            return otherKey.weight.equals(weight) && Intrinsics.areEqual(otherKey.key, key);
        }
        else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return weight.hashCode() * 31 + key.hashCode();
    }
}
