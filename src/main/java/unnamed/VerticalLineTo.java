/*
 * Immutable path segment carrying one y coordinate, with value equality on it.
 */
package unnamed;

public final class VerticalLineTo extends PathSegment {
    public final float y;

    public VerticalLineTo(float y) {
        super(3);
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Float.compare treats NaN as equal to NaN and keeps 0.0 apart from -0.0, in line with
            // Float.hashCode below.
            return (other instanceof VerticalLineTo) && Float.compare(this.y, ((VerticalLineTo) other).y) == 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y);
    }

    @Override
    public final String toString() {
        return MiscUtils2.appendFloatChar(new StringBuilder("VerticalTo(y="), this.y, ')');
    }
}
