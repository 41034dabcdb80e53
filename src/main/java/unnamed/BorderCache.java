package unnamed;

public final class BorderCache {
    public GraphicsPath borderPath;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BorderCache)) {
            return false;
        }
        BorderCache borderCache = (BorderCache) other;
        if (!EqualityHelper.areEqual(this.borderPath, borderCache.borderPath)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        GraphicsPath path = this.borderPath;
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public final String toString() {
        return "BorderCache(imageBitmap=null, canvas=null, canvasDrawScope=null, borderPath=" + this.borderPath + ")";
    }
}
