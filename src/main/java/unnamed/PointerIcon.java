/*
 * Pointer icon value identified by a single int type; equality and hash depend on that int alone.
 */
package unnamed;

public final class PointerIcon implements androidx.compose.ui.input.pointer.PointerIcon {
    public final int type;

    public PointerIcon(int type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            Class type = obj != null ? obj.getClass() : null;
            // The class must match exactly, so a subclass instance never equals one of these, even
            // with the same type.
            if (PointerIcon.class.equals(type)) {
                PointerIcon other = (PointerIcon) obj;
                if (this.type == other.type) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Using the type as the hash keeps icons that are equal in the same hash bucket.
        return this.type;
    }

    @Override
    public final String toString() {
        return MiscUtils2.appendIntChar(new StringBuilder("AndroidPointerIcon(type="), this.type, ')');
    }
}
