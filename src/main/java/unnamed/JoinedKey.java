/*
 * Value key pairing an Integer with any object; two keys are equal only when both parts are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class JoinedKey {
    public final Integer left;
    public final Object right;

    public JoinedKey(Integer left, Object right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof JoinedKey) {
                JoinedKey joinedKey = (JoinedKey) other;
                // left is dereferenced directly, so comparing a key whose left is null throws
                // NullPointerException; right may be null.
                if (this.left.equals(joinedKey.left) && Intrinsics.areEqual(this.right, joinedKey.right)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // An enum right contributes its ordinal, which stays the same between runs, unlike
        // identity-based hashes. For left 2 and an enum of ordinal 1 the hash is 2*31+1 = 63.
        // Equal keys still hash alike, since equal enums share an ordinal.
        int leftHash = this.left.hashCode() * 31;
        Object right = this.right;
        return leftHash + (right instanceof Enum ? ((Enum) right).ordinal() : right != null ? right.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }
}
