/*
 * Key that pairs a Float weight with an Easing. Equality covers both fields: weights are compared
 * with Float.equals, and easings with a null-tolerant comparison. hashCode is the weight hash
 * times 31 plus the easing hash, so equal keys hash alike.
 */
package unnamed;

import androidx.compose.animation.core.Easing;

import kotlin.jvm.internal.Intrinsics;

public final class FloatKey {
    public final Float weight;
    public Easing key;

    public FloatKey(Float weight, Easing key) {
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
